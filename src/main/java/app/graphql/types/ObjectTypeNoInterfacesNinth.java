package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeNoInterfacesNinth {
    public static final ObjectTypeNoInterfacesNinthCompanion Companion = new ObjectTypeNoInterfacesNinthCompanion(null);
    public static final ObjectType schemaType = new ObjectType(StringDecoder.decode(""), null, null, 6, null);
}
