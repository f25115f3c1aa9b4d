package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeDefsIotaTwo {
    public static final ObjectTypeHolderIotaTwo Companion = new ObjectTypeHolderIotaTwo(null);
    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), null, null, 6, null);
}
