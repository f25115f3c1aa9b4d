package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class NestedDataAdapter {
    public static final MediaTypeProvider Companion;

    public static final ObjectType type;

    static {
        Companion = new MediaTypeProvider(null);
        type = new ObjectType(StringDecoder.decode(""), null, CollectionsKt.listOf(Node.Companion.getType()), 2, null);
    }
}
