package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeBareFourth {
    public static final ObjectTypeHolderEight Companion;

    public static final ObjectType type;

    static {
        Companion = new ObjectTypeHolderEight(null);
        type = new ObjectType(StringDecoder.decode(""), null, null, 6, null);
    }
}
