/*
 * Builds an Apollo object-type descriptor that implements one interface, the same one used by
 * ObjectTypeWithListB and E, once at class initialization.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithListH {
  /**
   * Assigned before the static block runs, because static initializers execute in textual order.
   */
  public static final ObjectTypeHolderFourteen companion = new ObjectTypeHolderFourteen(null);

  public static final ObjectType schemaType;

  static {
    List list = CollectionsKt.listOf(InterfaceTypeFourth.Companion.getInterfaceType());
    String name = StringDecoder.decode("");
    schemaType = new ObjectType(name, kotlin.collections.CollectionsKt.emptyList(), list);
  }
}
