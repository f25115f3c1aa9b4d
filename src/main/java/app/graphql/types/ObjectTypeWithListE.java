/*
 * A static block builds an Apollo object-type descriptor that implements one interface, read at
 * class initialization.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithListE {
  /**
   * The holder is constructed with a null argument, and before schemaType because static fields
   * initialize top to bottom.
   */
  public static final ObjectTypeHolderOne companion = new ObjectTypeHolderOne(null);

  public static final ObjectType schemaType;

  static {
    List list = CollectionsKt.listOf(InterfaceTypeFourth.Companion.getInterfaceType());
    String name = StringDecoder.decode("");
    schemaType = new ObjectType(name, kotlin.collections.CollectionsKt.emptyList(), list);
  }
}
