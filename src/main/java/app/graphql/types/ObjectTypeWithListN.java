/*
 * Builds an Apollo object-type descriptor that implements one interface, created in a static block
 * the first time the class initializes.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithListN {
  public static final ObjectTypeHolderFourteen2 companion = new ObjectTypeHolderFourteen2(null);

  public static final ObjectType schemaType;

  static {
    // Unlike most interfaces here, this one is read through getInterfaceType; reading Companion
    // initializes that class first.
    List list = CollectionsKt.listOf(InterfaceTypeHolder15.Companion.getInterfaceType());
    String name = StringDecoder.decode("");
    schemaType = new ObjectType(name, kotlin.collections.CollectionsKt.emptyList(), list);
  }
}
