package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class InterfaceBare {
    public static final InterfaceTypeHolderN Companion;

    public static final InterfaceType type;

    static {
        Companion = new InterfaceTypeHolderN(null);
        type = new InterfaceType(StringDecoder.decode(""), null, null, 6, null);
    }
}
