/*
 * Builds an Apollo object-type descriptor that implements two interfaces. UnionOfSixteenTypes
 * reads this class's companion as one of its members.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithTwoInterfacesC {
  /**
   * The holder is constructed with a null argument and assigned before the static block, following
   * textual order.
   */
  public static final ObjectTypeHolderThree companion = new ObjectTypeHolderThree(null);

  public static final ObjectType schemaType;

  static {
    List list = CollectionsKt.listOf(new InterfaceType[]{InterfaceBareFourth.Companion.getType(), InterfaceTypeHolder46.Companion.getInterfaceType()});
    String name = StringDecoder.decode("");
    schemaType = new ObjectType(name, kotlin.collections.CollectionsKt.emptyList(), list);
  }
}
