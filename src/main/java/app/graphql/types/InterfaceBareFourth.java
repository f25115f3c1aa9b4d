package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class InterfaceBareFourth {
    public static final InterfaceTypeHolderD Companion;

    public static final InterfaceType type;

    static {
        Companion = new InterfaceTypeHolderD(null);
        type = new InterfaceType(StringDecoder.decode(""), null, null, 6, null);
    }
}
