package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class InterfaceBareSecond {
    public static final ObjectAdapterI3 Companion;

    public static final InterfaceType type;

    static {
        Companion = new ObjectAdapterI3(null);
        type = new InterfaceType(StringDecoder.decode(""), null, null, 6, null);
    }
}
