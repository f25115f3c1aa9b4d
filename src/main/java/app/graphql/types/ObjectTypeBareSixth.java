package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeBareSixth {
    public static final ObjectTypeHolderC2 Companion;

    public static final ObjectType type;

    static {
        Companion = new ObjectTypeHolderC2(null);
        type = new ObjectType(StringDecoder.decode(""), null, null, 6, null);
    }
}
