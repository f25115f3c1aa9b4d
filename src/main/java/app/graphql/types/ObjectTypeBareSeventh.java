package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeBareSeventh {
    public static final ObjectTypeHolderP Companion;

    public static final ObjectType type;

    static {
        Companion = new ObjectTypeHolderP(null);
        type = new ObjectType(StringDecoder.decode(""), null, null, 6, null);
    }
}
