package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class InterfaceBareFifth {
    public static final InterfaceTypeHolderQ Companion;

    public static final InterfaceType type;

    static {
        Companion = new InterfaceTypeHolderQ(null);
        type = new InterfaceType(StringDecoder.decode(""), null, null, 6, null);
    }
}
