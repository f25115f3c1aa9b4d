/*
 * Holds an Apollo object-type descriptor that has empty key-field and interface lists, created at
 * class initialization.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class PlainObjectTypeB {
  public static final PlainObjectTypeBHolder companion = PlainObjectTypeBHolder.INSTANCE;

  public static final ObjectType schemaType = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
}
