/*
 * Builds an Apollo object-type descriptor with one implemented interface, the same one
 * ObjectTypeWithListA uses, when the class initializes.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithListD {
  /**
   * Static initializers run in textual order, so this field is assigned before the static block
   * below.
   */
  public static final ObjectTypeWithListDHolder companion = ObjectTypeWithListDHolder.INSTANCE;

  public static final ObjectType schemaType;

  static {
    List list = CollectionsKt.listOf(InterfaceTypeBase.Companion.getType());
    String name = StringDecoder.decode("");
    schemaType = new ObjectType(name, kotlin.collections.CollectionsKt.emptyList(), list);
  }
}
