package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolder122 {
    public static final ObjectTypeHolder6 Companion = new ObjectTypeHolder6(null);

    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), null, CollectionsKt.listOf(InterfaceTypeFourth.Companion.getType()), 2, null);
}
