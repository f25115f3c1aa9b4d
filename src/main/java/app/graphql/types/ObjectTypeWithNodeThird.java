package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithNodeThird {
    public static final SearchResultTypeProvider Companion;

    public static final ObjectType type;

    static {
        Companion = new SearchResultTypeProvider(null);
        type = new ObjectType(StringDecoder.decode(""), null, CollectionsKt.listOf(Node.Companion.getType()), 2, null);
    }
}
