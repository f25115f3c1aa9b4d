package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class PlainObjectTypeC {
  public static final PlainObjectTypeCCompanion companion = new PlainObjectTypeCCompanion(null);

  public static final ObjectType schemaType = new ObjectType(StringDecoder.decode(""), null, null, 6, null);
}
