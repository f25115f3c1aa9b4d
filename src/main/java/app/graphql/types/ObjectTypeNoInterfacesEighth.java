package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeNoInterfacesEighth {
    public static final ObjectTypeNoInterfacesEighthCompanion Companion = new ObjectTypeNoInterfacesEighthCompanion(null);
    public static final ObjectType schemaType = new ObjectType(StringDecoder.decode(""), null, null, 6, null);
}
