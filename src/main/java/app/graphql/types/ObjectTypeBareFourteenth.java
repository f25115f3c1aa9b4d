package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeBareFourteenth {
    public static final LinkTypeProvider Companion;

    public static final ObjectType type;

    static {
        Companion = new LinkTypeProvider(null);
        type = new ObjectType(StringDecoder.decode(""), null, null, 6, null);
    }
}
