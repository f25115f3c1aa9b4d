/*
 * Builds an Apollo union-type descriptor over two object types, created in a static block when the
 * class first initializes.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionOfTwoTypesA {
  public static final UnionTypeHolderFive companion = new UnionTypeHolderFive(null);

  public static final UnionType schemaType;

  static {
    ObjectType[] types = {ObjectTypeHolder102.Companion.getObjectType(), ObjectTypeNoInterfacesAlt.Companion.getType()};
    String name = StringDecoder.decode("");
    schemaType = new UnionType(name, types);
  }
}
