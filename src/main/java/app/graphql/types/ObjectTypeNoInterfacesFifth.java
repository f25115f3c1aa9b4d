package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeNoInterfacesFifth {
    public static final ObjectTypeNoInterfacesFifthCompanion Companion = new ObjectTypeNoInterfacesFifthCompanion(null);
    public static final ObjectType schemaType = new ObjectType(StringDecoder.decode(""), null, null, 6, null);
}
