package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class InterfaceBareThird {
    public static final OptionalObjectAdapter Companion;

    public static final InterfaceType type;

    static {
        Companion = new OptionalObjectAdapter(null);
        type = new InterfaceType(StringDecoder.decode(""), null, null, 6, null);
    }
}
