package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeNoInterfacesTwelfth {
    public static final ObjectTypeNoInterfacesTwelfthCompanion Companion = new ObjectTypeNoInterfacesTwelfthCompanion(null);
    public static final ObjectType schemaType = new ObjectType(StringDecoder.decode(""), null, null, 6, null);
}
