package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithListA {
  public static final ObjectTypeWithListACompanion companion = new ObjectTypeWithListACompanion(null);

  public static final ObjectType schemaType;

  static {
    List list = CollectionsKt.listOf(InterfaceTypeBase.companion.getSchemaType());
    String name = StringDecoder.decode("");
    schemaType = new ObjectType(name, null, list, 2, null);
  }
}
