/*
 * A static block builds an Apollo object-type descriptor that implements one interface, read from
 * its holder when the class initializes.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithListO {
  public static final ObjectTypeHolderFifteen2 companion = new ObjectTypeHolderFifteen2(null);

  public static final ObjectType schemaType;

  static {
    List list = CollectionsKt.listOf(InterfaceBareFifth.Companion.getType());
    String name = StringDecoder.decode("");
    // The empty second argument gives no key fields, and the singleton list supplies the one
    // interface.
    schemaType = new ObjectType(name, kotlin.collections.CollectionsKt.emptyList(), list);
  }
}
