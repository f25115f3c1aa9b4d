/*
 * A static block builds an Apollo object-type descriptor that implements one interface.
 * UnionOfSixteenTypes reads this class's companion field as one of its members.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithListK {
  public static final ObjectTypeHolderNineteen companion = new ObjectTypeHolderNineteen(null);

  public static final ObjectType schemaType;

  static {
    // Accessing the Companion field initializes InterfaceBareFourth first, if needed.
    List list = CollectionsKt.listOf(InterfaceBareFourth.Companion.getType());
    String name = StringDecoder.decode("");
    schemaType = new ObjectType(name, kotlin.collections.CollectionsKt.emptyList(), list);
  }
}
