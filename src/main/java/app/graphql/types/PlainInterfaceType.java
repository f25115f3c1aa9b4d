/*
 * Holds an Apollo interface-type descriptor with no key fields and no parent interfaces, built
 * once when the class initializes.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class PlainInterfaceType {
  public static final InterfaceTypeHolderOne2 companion = new InterfaceTypeHolderOne2(null);

  public static final InterfaceType schemaType = new InterfaceType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
}
