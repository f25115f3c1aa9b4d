/*
 * Builds an Apollo union-type descriptor with a single member object type, created in a static
 * block when the class initializes.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionOfOneType {
  public static final UnionTypeHolderFour companion = new UnionTypeHolderFour(null);

  public static final UnionType schemaType;

  static {
    // A one-element array, passed as the union's varargs.
    ObjectType[] types = {ObjectTypeDefsEpsilon.Companion.getType()};
    String name = StringDecoder.decode("");
    schemaType = new UnionType(name, types);
  }
}
