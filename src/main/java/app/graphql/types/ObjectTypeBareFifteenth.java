package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeBareFifteenth {
    public static final AddressTypeProvider Companion;

    public static final ObjectType type;

    static {
        Companion = new AddressTypeProvider(null);
        type = new ObjectType(StringDecoder.decode(""), null, null, 6, null);
    }
}
