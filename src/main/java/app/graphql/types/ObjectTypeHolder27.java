package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolder27 {
    public static final ObjectTypeHolder18 Companion = new ObjectTypeHolder18(null);

    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), null, CollectionsKt.listOf(InterfaceTypeHolder55.Companion.getType()), 2, null);
}
