package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithTwoInterfacesG {
  public static final ObjectTypeHolderTwentyTwo companion = new ObjectTypeHolderTwentyTwo(null);

  public static final ObjectType schemaType;

  static {
    List list = CollectionsKt.listOf(new InterfaceType[]{InterfaceTypeHolder4.companion.getSchemaType(), InterfaceBare.companion.getSchemaType()});
    String name = StringDecoder.decode("");
    schemaType = new ObjectType(name, null, list, 2, null);
  }
}
