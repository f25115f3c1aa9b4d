package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeNoInterfacesEleventh {
    public static final ObjectTypeNoInterfacesEleventhCompanion Companion = new ObjectTypeNoInterfacesEleventhCompanion(null);
    public static final ObjectType schemaType = new ObjectType(StringDecoder.decode(""), null, null, 6, null);
}
