package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithNodeIdentifiable {
    public static final ShopTypeProvider Companion;

    public static final ObjectType type;

    static {
        Companion = new ShopTypeProvider(null);
        type = new ObjectType(StringDecoder.decode(""), null, CollectionsKt.listOf(new InterfaceType[]{Node.Companion.getType(), Identifiable.Companion.getType(), InterfaceBare.Companion.getType()}), 2, null);
    }
}
