package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionOfFourTypes {
  public static final UnionOfFourTypesCompanion companion = new UnionOfFourTypesCompanion(null);

  public static final UnionType schemaType;

  static {
    ObjectType[] types = {PlainObjectTypeJ.companion.getSchemaType(), ObjectTypeWithComment.companion.getSchemaType(),
        ObjectTypeHolder27.companion.getSchemaType(), ObjectTypeOneInterfaceSixth.companion.getSchemaType()};
    String name = StringDecoder.decode("");
    schemaType = new UnionType(name, types);
  }
}
