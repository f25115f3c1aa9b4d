package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class PlainObjectTypeH {
  public static final UnionTypeHolderOne companion = new UnionTypeHolderOne(null);

  public static final ObjectType schemaType = new ObjectType(StringDecoder.decode(""), null, null, 6, null);
}
