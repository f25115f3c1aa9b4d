package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeNoInterfacesTenth {
    public static final ObjectTypeNoInterfacesTenthCompanion Companion = new ObjectTypeNoInterfacesTenthCompanion(null);
    public static final ObjectType schemaType = new ObjectType(StringDecoder.decode(""), null, null, 6, null);
}
