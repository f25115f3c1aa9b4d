package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeBareAlt {
    public static final ObjectTypeHolderJ Companion;

    public static final ObjectType type;

    static {
        Companion = new ObjectTypeHolderJ(null);
        type = new ObjectType(StringDecoder.decode(""), null, null, 6, null);
    }
}
