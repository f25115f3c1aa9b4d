package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeNoInterfaces {
    public static final TagType Companion = new TagType(null);
    public static final ObjectType schemaType = new ObjectType(StringDecoder.decode(""), null, null, 6, null);
}
