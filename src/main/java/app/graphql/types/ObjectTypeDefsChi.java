package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeDefsChi {
    public static final ObjectTypeHolderChi Companion = new ObjectTypeHolderChi(null);
    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), null, CollectionsKt.listOf(InterfaceTypeBase.Companion.getType()), 2, null);
}
