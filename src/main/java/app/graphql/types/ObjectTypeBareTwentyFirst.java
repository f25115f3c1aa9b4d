package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeBareTwentyFirst {
    public static final OrderType Companion;

    public static final ObjectType type;

    static {
        Companion = new OrderType(null);
        type = new ObjectType(StringDecoder.decode(""), null, null, 6, null);
    }
}
