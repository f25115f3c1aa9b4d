/*
 * Holds an Apollo object-type descriptor with no key fields or interfaces. UnionOfTwoTypesB reads
 * this class's companion for its member list.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class PlainObjectTypeI {
  public static final ObjectTypeHolderEleven companion = new ObjectTypeHolderEleven(null);

  public static final ObjectType schemaType = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
}
