/*
 * Holds an Apollo object-type descriptor with no key fields or interfaces; its companion holder is
 * constructed with null.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class PlainObjectTypeH {
  public static final UnionTypeHolderOne companion = new UnionTypeHolderOne(null);

  public static final ObjectType schemaType = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
}
