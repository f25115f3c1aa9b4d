/*
 * Holds an Apollo interface-type descriptor whose key-field and parent-interface lists are both
 * empty, created at class initialization.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class PlainInterfaceTypeB {
  public static final InterfaceTypeHolderTwo companion = new InterfaceTypeHolderTwo(null);

  public static final InterfaceType schemaType = new InterfaceType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
}
