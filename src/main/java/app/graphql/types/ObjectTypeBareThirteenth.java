package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeBareThirteenth {
    public static final BannerTypeProvider Companion;

    public static final ObjectType type;

    static {
        Companion = new BannerTypeProvider(null);
        type = new ObjectType(StringDecoder.decode(""), null, null, 6, null);
    }
}
