package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolder42 {
    public static final ObjectTypeHolder302 Companion = new ObjectTypeHolder302(null);

    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), null, CollectionsKt.listOf(InterfaceBareFourth.Companion.getType()), 2, null);
}
