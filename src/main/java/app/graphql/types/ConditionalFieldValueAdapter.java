package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ConditionalFieldValueAdapter {
    public static final ExtraInfo Companion;

    public static final ObjectType type;

    static {
        Companion = new ExtraInfo(null);
        type = new ObjectType(StringDecoder.decode(""), null, null, 6, null);
    }
}
