package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionOfSixteenTypes {
  public static final UnionTypeHolderThree companion = new UnionTypeHolderThree(null);

  public static final UnionType schemaType;

  static {
    ObjectType[] types = {ObjectTypeDefsGamma.companion.getSchemaType(), ObjectTypeWithNamedAndEntity.companion.getSchemaType(),
        ObjectTypeWithTwoInterfacesB.companion.getSchemaType(), ObjectTypeDefsDelta.companion.getSchemaType(),
        ObjectTypeHolder42.companion.getSchemaType(), ObjectTypeWithListK.companion.getSchemaType(),
        ObjectTypeWithEntityNinth.companion.getSchemaType(), ObjectTypeDefsZeta.companion.getSchemaType(),
        ObjectTypeTwoInterfacesFourth.companion.getSchemaType(),
        ObjectTypeWithTwoInterfacesC.companion.getSchemaType(), ObjectTypeOneInterfaceSecond.companion.getSchemaType(),
        ObjectTypeDefsEta.companion.getSchemaType(), ObjectTypeOneInterfaceTenth.companion.getSchemaType(),
        ObjectTypeWithEntityFourth.companion.getSchemaType(), ObjectTypeWithTwoInterfacesE.companion.getSchemaType(),
        ObjectTypeWithListF.companion.getSchemaType()};
    String name = StringDecoder.decode("");
    schemaType = new UnionType(name, types);
  }
}
