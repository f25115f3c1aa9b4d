/*
 * Builds an Apollo union-type descriptor over four object types in a static block. Each member
 * comes from a companion or holder getter when the class initializes.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionOfFourTypes {
  public static final UnionOfFourTypesHolder companion = UnionOfFourTypesHolder.INSTANCE;

  public static final UnionType schemaType;

  static {
    // Reading PlainObjectTypeJ.companion initializes that class first, and the members keep this
    // array order.
    ObjectType[] types = {PlainObjectTypeJ.companion.getType(), ObjectTypeWithComment.Companion.getType(),
        ObjectTypeHolder27.Companion.getObjectType(), ObjectTypeOneInterfaceSixth.Companion.getObjectType()};
    String name = StringDecoder.decode("");
    schemaType = new UnionType(name, types);
  }
}
