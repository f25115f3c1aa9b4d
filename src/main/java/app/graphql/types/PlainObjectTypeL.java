/*
 * Holds an Apollo object-type descriptor with no key fields or interfaces. UnionOfThreeTypes reads
 * this class's companion as its first member.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class PlainObjectTypeL {
  public static final ObjectTypeHolderEight3 companion = new ObjectTypeHolderEight3(null);

  public static final ObjectType schemaType = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
}
