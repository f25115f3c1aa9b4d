/*
 * Builds an Apollo object-type descriptor that implements two interfaces, created in a static
 * block when the class initializes.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithTwoInterfacesG {
  public static final ObjectTypeHolderTwentyTwo companion = new ObjectTypeHolderTwentyTwo(null);

  public static final ObjectType schemaType;

  static {
    // InterfaceTypeHolder4 is listed before InterfaceBare; listOf keeps the array order.
    List list = CollectionsKt.listOf(new InterfaceType[]{InterfaceTypeHolder4.Companion.getInterfaceType(), InterfaceBare.Companion.getType()});
    String name = StringDecoder.decode("");
    schemaType = new ObjectType(name, kotlin.collections.CollectionsKt.emptyList(), list);
  }
}
