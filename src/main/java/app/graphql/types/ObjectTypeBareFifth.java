package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeBareFifth {
    public static final ObjectTypeHolderNine Companion;

    public static final ObjectType type;

    static {
        Companion = new ObjectTypeHolderNine(null);
        type = new ObjectType(StringDecoder.decode(""), null, null, 6, null);
    }
}
