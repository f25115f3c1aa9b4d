package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolder50 {
    public static final ObjectTypeHolder362 Companion = new ObjectTypeHolder362(null);

    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), null, CollectionsKt.listOf(InterfaceTypeHolder55.Companion.getType()), 2, null);
}
