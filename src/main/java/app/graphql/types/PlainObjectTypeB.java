package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class PlainObjectTypeB {
  public static final PlainObjectTypeBCompanion companion = new PlainObjectTypeBCompanion(null);

  public static final ObjectType schemaType = new ObjectType(StringDecoder.decode(""), null, null, 6, null);
}
