/*
 * Holds an Apollo object-type descriptor with no key fields and no interfaces, built as a static
 * constant when the class initializes.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class PlainObjectTypeC {
  public static final PlainObjectTypeCHolder companion = PlainObjectTypeCHolder.INSTANCE;

  public static final ObjectType schemaType = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
}
