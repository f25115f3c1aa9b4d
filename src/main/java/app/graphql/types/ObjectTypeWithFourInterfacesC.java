package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithFourInterfacesC {
  public static final ObjectTypeHolderTwentyFive companion = new ObjectTypeHolderTwentyFive(null);

  public static final ObjectType schemaType;

  static {
    List list = CollectionsKt.listOf(new InterfaceType[]{InterfaceBareSecond.companion.getSchemaType(), InterfaceTypeThird.companion.getSchemaType(), InterfaceTypeHolder22.companion.getSchemaType(), InterfaceTypeBase.companion.getSchemaType()});
    String name = StringDecoder.decode("");
    schemaType = new ObjectType(name, null, list, 2, null);
  }
}
