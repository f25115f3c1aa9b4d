/*
 * Builds an Apollo union-type descriptor over sixteen object types, assembled in a static block at
 * class initialization. Five members are read through the lowercase companion fields of
 * ObjectTypeWithTwoInterfacesB, C and E and ObjectTypeWithListK and F. Building this union
 * therefore initializes those classes and runs their static blocks first.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionOfSixteenTypes {
  public static final UnionTypeHolderThree companion = new UnionTypeHolderThree(null);

  public static final UnionType schemaType;

  static {
    // The array is passed as the union's varargs, so the members keep exactly this order.
    ObjectType[] types = {ObjectTypeDefsGamma.Companion.getType(), ObjectTypeWithNamedAndEntity.Companion.getType(),
        ObjectTypeWithTwoInterfacesB.companion.getType(), ObjectTypeDefsDelta.Companion.getType(),
        ObjectTypeHolder42.Companion.getObjectType(), ObjectTypeWithListK.companion.getType(),
        ObjectTypeWithEntityNinth.Companion.getType(), ObjectTypeDefsZeta.Companion.getType(),
        ObjectTypeTwoInterfacesFourth.Companion.getObjectType(),
        ObjectTypeWithTwoInterfacesC.companion.getType(), ObjectTypeOneInterfaceSecond.Companion.getType(),
        ObjectTypeDefsEta.Companion.getType(), ObjectTypeOneInterfaceTenth.Companion.getObjectType(),
        ObjectTypeWithEntityFourth.Companion.getObjectType(), ObjectTypeWithTwoInterfacesE.companion.getType(),
        ObjectTypeWithListF.companion.getType()};
    String name = StringDecoder.decode("");
    schemaType = new UnionType(name, types);
  }
}
