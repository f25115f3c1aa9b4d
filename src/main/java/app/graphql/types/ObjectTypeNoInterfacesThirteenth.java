package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeNoInterfacesThirteenth {
    public static final ObjectTypeNoInterfacesThirteenthCompanion Companion = new ObjectTypeNoInterfacesThirteenthCompanion(null);
    public static final ObjectType schemaType = new ObjectType(StringDecoder.decode(""), null, null, 6, null);
}
