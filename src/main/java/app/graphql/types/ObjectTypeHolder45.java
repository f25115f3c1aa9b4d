package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolder45 {
    public static final ObjectTypeHolder322 Companion = new ObjectTypeHolder322(null);

    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), null, CollectionsKt.listOf(InterfaceTypeFourth.Companion.getType()), 2, null);
}
