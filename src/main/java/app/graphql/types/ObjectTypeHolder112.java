package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolder112 {
    public static final ObjectTypeHolder5 Companion = new ObjectTypeHolder5(null);

    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), null, CollectionsKt.listOf(InterfaceBare.Companion.getType()), 2, null);
}
