package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeBareNineteenth {
    public static final ProductType Companion;

    public static final ObjectType type;

    static {
        Companion = new ProductType(null);
        type = new ObjectType(StringDecoder.decode(""), null, null, 6, null);
    }
}
