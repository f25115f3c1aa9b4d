package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithListC {
  public static final ObjectTypeWithListCCompanion companion = new ObjectTypeWithListCCompanion(null);

  public static final ObjectType schemaType;

  static {
    List list = CollectionsKt.listOf(InterfaceBare.companion.getSchemaType());
    String name = StringDecoder.decode("");
    schemaType = new ObjectType(name, null, list, 2, null);
  }
}
