package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class PlainInterfaceTypeB {
  public static final InterfaceTypeHolderTwo companion = new InterfaceTypeHolderTwo(null);

  public static final InterfaceType schemaType = new InterfaceType(StringDecoder.decode(""), null, null, 6, null);
}
