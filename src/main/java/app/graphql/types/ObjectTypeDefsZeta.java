package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeDefsZeta {
    public static final ObjectTypeHolderZeta Companion = new ObjectTypeHolderZeta(null);
    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), null, CollectionsKt.listOf(InterfaceBareFourth.Companion.getType()), 2, null);
}
