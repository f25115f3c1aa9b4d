/*
 * Builds one Apollo object-type descriptor with a single implemented interface, created once when
 * the class initializes.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithListB {
  /**
   * Refers to the holder's INSTANCE field rather than constructing a new holder, unlike the types
   * that pass null to a constructor.
   */
  public static final ObjectTypeWithListBHolder companion = ObjectTypeWithListBHolder.INSTANCE;

  public static final ObjectType schemaType;

  static {
    List list = CollectionsKt.listOf(InterfaceTypeFourth.Companion.getInterfaceType());
    String name = StringDecoder.decode("");
    schemaType = new ObjectType(name, kotlin.collections.CollectionsKt.emptyList(), list);
  }
}
