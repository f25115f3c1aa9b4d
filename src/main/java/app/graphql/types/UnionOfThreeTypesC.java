/*
 * Builds an Apollo union-type descriptor over three object types, each taken from its holder in a
 * static block at class initialization.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionOfThreeTypesC {
  public static final UnionTypeHolderEleven companion = new UnionTypeHolderEleven(null);

  public static final UnionType schemaType;

  static {
    ObjectType[] types = {ObjectTypeDefsPi.Companion.getType(), ObjectTypeDefsXiTwo.Companion.getType(), ObjectTypeBareTwentieth.Companion.getType()};
    String name = StringDecoder.decode("");
    // The members keep the array order given above.
    schemaType = new UnionType(name, types);
  }
}
