/*
 * Builds an Apollo union-type descriptor over three object types in a static block. The first
 * member is read through PlainObjectTypeL.companion, which initializes that class.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionOfThreeTypes {
  public static final UnionTypeHolderTwo companion = new UnionTypeHolderTwo(null);

  public static final UnionType schemaType;

  static {
    // Members are listed in array order.
    ObjectType[] types = {PlainObjectTypeL.companion.getType(), ObjectTypeNoInterfacesThirteenth.Companion.getObjectType(), ObjectTypeBareFourth.Companion.getType()};
    String name = StringDecoder.decode("");
    schemaType = new UnionType(name, types);
  }
}
