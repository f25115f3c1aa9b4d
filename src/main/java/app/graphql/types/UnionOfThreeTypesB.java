/*
 * Builds an Apollo union-type descriptor over three object types when the class initializes. Two
 * of the members are also in UnionOfFourTypes.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionOfThreeTypesB {
  public static final UnionTypeHolderNine companion = new UnionTypeHolderNine(null);

  public static final UnionType schemaType;

  static {
    ObjectType[] types = {ObjectTypeDefsBeta.Companion.getType(), ObjectTypeWithComment.Companion.getType(), ObjectTypeOneInterfaceSixth.Companion.getObjectType()};
    String name = StringDecoder.decode("");
    schemaType = new UnionType(name, types);
  }
}
