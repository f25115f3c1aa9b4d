package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class PlainObjectTypeA {
  public static final PlainObjectTypeACompanion companion = new PlainObjectTypeACompanion(null);

  public static final ObjectType schemaType = new ObjectType(StringDecoder.decode(""), null, null, 6, null);
}
