package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolder242 {
    public static final ObjectTypeHolder15 Companion = new ObjectTypeHolder15(null);

    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), null, CollectionsKt.listOf(InterfaceTypeBase.Companion.getType()), 2, null);
}
