package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithNodeInterface {
    public static final ObjectTypeHolderM Companion;

    public static final ObjectType type;

    static {
        Companion = new ObjectTypeHolderM(null);
        type = new ObjectType(StringDecoder.decode(""), null, CollectionsKt.listOf(InterfaceBare.Companion.getType()), 2, null);
    }
}
