package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class StringDecoder2 {
    public static final CommentTypeProvider Companion;

    public static final ObjectType type;

    static {
        Companion = new CommentTypeProvider(null);
        type = new ObjectType(StringDecoder.decode(""), null, null, 6, null);
    }
}
