package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolder30 {
    public static final ObjectTypeHolder21 Companion = new ObjectTypeHolder21(null);

    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), null, CollectionsKt.listOf(InterfaceTypeFourth.Companion.getType()), 2, null);
}
