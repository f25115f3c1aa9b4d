/*
 * Holds an Apollo object-type descriptor with empty key-field and interface lists.
 * UnionOfFourTypes reads this class's companion as its first member.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class PlainObjectTypeJ {
  public static final ObjectTypeHolderTwelve companion = new ObjectTypeHolderTwelve(null);

  public static final ObjectType schemaType = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
}
