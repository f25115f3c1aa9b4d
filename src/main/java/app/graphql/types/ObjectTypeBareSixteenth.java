package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeBareSixteenth {
    public static final ContactTypeProvider Companion;

    public static final ObjectType type;

    static {
        Companion = new ContactTypeProvider(null);
        type = new ObjectType(StringDecoder.decode(""), null, null, 6, null);
    }
}
