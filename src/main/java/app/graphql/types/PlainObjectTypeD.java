package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class PlainObjectTypeD {
  public static final PlainObjectTypeDCompanion companion = new PlainObjectTypeDCompanion(null);

  public static final ObjectType schemaType = new ObjectType(StringDecoder.decode(""), null, null, 6, null);
}
