/*
 * Holds an Apollo object-type descriptor with no key fields and no interfaces; its companion
 * holder is constructed with null.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class PlainObjectTypeE {
  public static final ObjectTypeHolderSix2 companion = new ObjectTypeHolderSix2(null);

  public static final ObjectType schemaType = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
}
