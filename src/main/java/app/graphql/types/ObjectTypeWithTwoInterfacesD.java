/*
 * A static block builds an Apollo object-type descriptor that implements two interfaces when the
 * class first initializes.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithTwoInterfacesD {
  public static final ObjectTypeHolderSeventeen companion = new ObjectTypeHolderSeventeen(null);

  public static final ObjectType schemaType;

  static {
    List list = CollectionsKt.listOf(new InterfaceType[]{InterfaceTypeBase.Companion.getType(), InterfaceTypeSixth.Companion.getInterfaceType()});
    String name = StringDecoder.decode("");
    // The empty second argument gives no key fields; the interfaces keep the order
    // InterfaceTypeBase, then InterfaceTypeSixth.
    schemaType = new ObjectType(name, kotlin.collections.CollectionsKt.emptyList(), list);
  }
}
