/*
 * Builds an Apollo object-type descriptor that implements four interfaces, once at class
 * initialization. The static block reads each interface from its holder and then constructs the
 * object type.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithFourInterfaces2 {
  public static final ObjectTypeHolderNine2 companion = new ObjectTypeHolderNine2(null);

  public static final ObjectType schemaType;

  static {
    List list = CollectionsKt.listOf(new InterfaceType[]{InterfaceBareSecond.Companion.getType(), InterfaceTypeHolder22.Companion.getInterfaceType(), InterfaceTypeBase.Companion.getType(), InterfaceTypeHolder4.Companion.getInterfaceType()});
    String name = StringDecoder.decode("");
    // The empty second argument gives the type no key fields, and the interfaces keep the order of
    // the array above.
    schemaType = new ObjectType(name, kotlin.collections.CollectionsKt.emptyList(), list);
  }
}
