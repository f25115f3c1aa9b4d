package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeBareEighteenth {
    public static final OptionGroupAdapter Companion;

    public static final ObjectType type;

    static {
        Companion = new OptionGroupAdapter(null);
        type = new ObjectType(StringDecoder.decode(""), null, null, 6, null);
    }
}
