package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeDefsGammaTwo {
    public static final ObjectTypeHolderGammaTwo Companion = new ObjectTypeHolderGammaTwo(null);
    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), null, null, 6, null);
}
