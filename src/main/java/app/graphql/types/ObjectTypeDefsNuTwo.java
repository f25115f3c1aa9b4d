package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeDefsNuTwo {
    public static final ObjectTypeHolderNuTwo Companion = new ObjectTypeHolderNuTwo(null);
    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), null, null, 6, null);
}
