package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolder52 {
    public static final ObjectTypeHolder38 Companion = new ObjectTypeHolder38(null);

    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), null, CollectionsKt.listOf(InterfaceBare.Companion.getType()), 2, null);
}
