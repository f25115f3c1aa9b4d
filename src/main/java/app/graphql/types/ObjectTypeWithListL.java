/*
 * Builds an Apollo object-type descriptor that implements a single interface, the same one as
 * ObjectTypeWithListC, when the class initializes.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithListL {
  /**
   * The holder is constructed with a null argument before the static block runs.
   */
  public static final ObjectTypeHolderTwentyThree companion = new ObjectTypeHolderTwentyThree(null);

  public static final ObjectType schemaType;

  static {
    List list = CollectionsKt.listOf(InterfaceBare.Companion.getType());
    String name = StringDecoder.decode("");
    schemaType = new ObjectType(name, kotlin.collections.CollectionsKt.emptyList(), list);
  }
}
