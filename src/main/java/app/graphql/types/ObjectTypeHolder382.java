package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolder382 {
    public static final ObjectTypeHolder262 Companion = new ObjectTypeHolder262(null);

    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), null, CollectionsKt.listOf(InterfaceTypeFourth.Companion.getType()), 2, null);
}
