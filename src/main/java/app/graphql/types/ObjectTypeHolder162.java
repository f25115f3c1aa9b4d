package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolder162 {
    public static final ObjectTypeHolder9 Companion = new ObjectTypeHolder9(null);

    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), null, CollectionsKt.listOf(InterfaceTypeFourth.Companion.getType()), 2, null);
}
