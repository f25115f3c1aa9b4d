package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class InterfaceTypeFifth {
    public static final InterfaceTypeFifthCompanion Companion = new InterfaceTypeFifthCompanion(null);
    public static final InterfaceType schemaType = new InterfaceType(StringDecoder.decode(""), null, null, 6, null);
}
