package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeBareSecond {
    public static final ObjectTypeHolderO Companion;

    public static final ObjectType type;

    static {
        Companion = new ObjectTypeHolderO(null);
        type = new ObjectType(StringDecoder.decode(""), null, null, 6, null);
    }
}
