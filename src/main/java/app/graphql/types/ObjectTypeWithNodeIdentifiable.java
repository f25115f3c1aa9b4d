/*
 * Exposes a schema object type implementing three interface types, in order InterfaceBareSeventh,
 * Identifiable and InterfaceBare; each companion read during static initialization initializes
 * that class before the type is built.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithNodeIdentifiable {
    public static final ShopTypeProvider Companion;

    public static final ObjectType type;

    static {
        Companion = ShopTypeProvider.INSTANCE;
        type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), CollectionsKt.listOf(new InterfaceType[]{InterfaceBareSeventh.Companion.getType(), Identifiable.Companion.getType(), InterfaceBare.Companion.getType()}));
    }
}
