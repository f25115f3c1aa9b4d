package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeDefsAlphaTwo {
    public static final ObjectTypeHolderAlphaTwo Companion = new ObjectTypeHolderAlphaTwo(null);
    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), null, null, 6, null);
}
