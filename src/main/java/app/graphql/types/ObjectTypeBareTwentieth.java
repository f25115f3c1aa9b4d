package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeBareTwentieth {
    public static final AuthorType Companion;

    public static final ObjectType type;

    static {
        Companion = new AuthorType(null);
        type = new ObjectType(StringDecoder.decode(""), null, null, 6, null);
    }
}
