/*
 * Holds an Apollo object-type descriptor with empty key-field and interface lists, created when
 * the class first initializes.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class PlainObjectTypeF {
  public static final ObjectTypeHolderSeven companion = new ObjectTypeHolderSeven(null);

  public static final ObjectType schemaType = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
}
