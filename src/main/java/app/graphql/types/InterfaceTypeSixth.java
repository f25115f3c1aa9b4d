package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class InterfaceTypeSixth {
    public static final InterfaceTypeSixthCompanion Companion = new InterfaceTypeSixthCompanion(null);
    public static final InterfaceType schemaType = new InterfaceType(StringDecoder.decode(""), null, null, 6, null);
}
