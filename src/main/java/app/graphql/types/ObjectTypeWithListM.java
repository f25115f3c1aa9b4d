/*
 * A static block builds an Apollo object-type descriptor that implements one interface, read from
 * its holder at class initialization.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithListM {
  public static final ObjectTypeHolderTen2 companion = new ObjectTypeHolderTen2(null);

  public static final ObjectType schemaType;

  static {
    List list = CollectionsKt.listOf(InterfaceTypeHolder55.Companion.getType());
    String name = StringDecoder.decode("");
    // No key fields are given, and the one-element list is the full set of implemented interfaces.
    schemaType = new ObjectType(name, kotlin.collections.CollectionsKt.emptyList(), list);
  }
}
