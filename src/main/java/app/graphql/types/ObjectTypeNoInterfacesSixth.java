package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeNoInterfacesSixth {
    public static final ObjectTypeNoInterfacesSixthCompanion Companion = new ObjectTypeNoInterfacesSixthCompanion(null);
    public static final ObjectType schemaType = new ObjectType(StringDecoder.decode(""), null, null, 6, null);
}
