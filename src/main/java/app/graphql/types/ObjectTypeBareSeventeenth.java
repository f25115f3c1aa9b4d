package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeBareSeventeenth {
    public static final Cover Companion;

    public static final ObjectType type;

    static {
        Companion = new Cover(null);
        type = new ObjectType(StringDecoder.decode(""), null, null, 6, null);
    }
}
