package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionOfThreeTypesC {
  public static final UnionTypeHolderEleven companion = new UnionTypeHolderEleven(null);

  public static final UnionType schemaType;

  static {
    ObjectType[] types = {ObjectTypeDefsPi.companion.getSchemaType(), ObjectTypeDefsXiTwo.companion.getSchemaType(), ObjectTypeBareTwentieth.companion.getSchemaType()};
    String name = StringDecoder.decode("");
    schemaType = new UnionType(name, types);
  }
}
