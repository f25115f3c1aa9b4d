/*
 * A static block builds an Apollo object-type descriptor that implements two interfaces, read from
 * their holders at class initialization.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithTwoInterfacesH {
  public static final ObjectTypeHolderThirteen2 companion = new ObjectTypeHolderThirteen2(null);

  public static final ObjectType schemaType;

  static {
    List list = CollectionsKt.listOf(new InterfaceType[]{InterfaceTypeBase.Companion.getType(), InterfaceBare.Companion.getType()});
    String name = StringDecoder.decode("");
    // No key fields are given, and the two-element list supplies the implemented interfaces.
    schemaType = new ObjectType(name, kotlin.collections.CollectionsKt.emptyList(), list);
  }
}
