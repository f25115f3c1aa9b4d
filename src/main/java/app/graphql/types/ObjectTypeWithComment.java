package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithComment {
    public static final LinkDetails Companion;

    public static final ObjectType type;

    static {
        Companion = new LinkDetails(null);
        type = new ObjectType(StringDecoder.decode(""), null, CollectionsKt.listOf(Comment.Companion.getType()), 2, null);
    }
}
