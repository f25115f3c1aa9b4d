/*
 * Holds an Apollo object-type descriptor with no key fields and no implemented interfaces, built
 * once at class initialization.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class PlainObjectTypeG {
  public static final ObjectTypeHolderEight2 companion = new ObjectTypeHolderEight2(null);

  public static final ObjectType schemaType = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
}
