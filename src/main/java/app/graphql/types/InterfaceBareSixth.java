package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class InterfaceBareSixth {
    public static final NodeInterfaceTypeProvider Companion;

    public static final InterfaceType type;

    static {
        Companion = new NodeInterfaceTypeProvider(null);
        type = new InterfaceType(StringDecoder.decode(""), null, null, 6, null);
    }
}
