package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeBareTwelfth {
    public static final PhotoTypeProvider Companion;

    public static final ObjectType type;

    static {
        Companion = new PhotoTypeProvider(null);
        type = new ObjectType(StringDecoder.decode(""), null, null, 6, null);
    }
}
