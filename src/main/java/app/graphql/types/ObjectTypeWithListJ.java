/*
 * Builds an Apollo object-type descriptor that implements one interface, read from its holder in a
 * static block at class initialization.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithListJ {
  public static final ObjectTypeHolderSixteen companion = new ObjectTypeHolderSixteen(null);

  public static final ObjectType schemaType;

  static {
    List list = CollectionsKt.listOf(InterfaceBareSeventh.Companion.getType());
    String name = StringDecoder.decode("");
    // The empty second argument leaves the type without key fields.
    schemaType = new ObjectType(name, kotlin.collections.CollectionsKt.emptyList(), list);
  }
}
