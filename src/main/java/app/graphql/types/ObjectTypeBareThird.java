package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeBareThird {
    public static final ObjectTypeHolderSix Companion;

    public static final ObjectType type;

    static {
        Companion = new ObjectTypeHolderSix(null);
        type = new ObjectType(StringDecoder.decode(""), null, null, 6, null);
    }
}
