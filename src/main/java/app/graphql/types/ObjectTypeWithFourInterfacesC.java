/*
 * A static block builds an Apollo object-type descriptor that implements four interfaces, each
 * taken from its holder when this class initializes.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithFourInterfacesC {
  public static final ObjectTypeHolderTwentyFive companion = new ObjectTypeHolderTwentyFive(null);

  public static final ObjectType schemaType;

  static {
    // Compared with the two other four-interface types, this list adds InterfaceTypeThird and
    // leaves out InterfaceTypeHolder4; the order is kept as written.
    List list = CollectionsKt.listOf(new InterfaceType[]{InterfaceBareSecond.Companion.getType(), InterfaceTypeThird.Companion.getInterfaceType(), InterfaceTypeHolder22.Companion.getInterfaceType(), InterfaceTypeBase.Companion.getType()});
    String name = StringDecoder.decode("");
    schemaType = new ObjectType(name, kotlin.collections.CollectionsKt.emptyList(), list);
  }
}
