package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class InterfaceTypeFourth {
    public static final InterfaceTypeFourthCompanion Companion = new InterfaceTypeFourthCompanion(null);
    public static final InterfaceType schemaType = new InterfaceType(StringDecoder.decode(""), null, null, 6, null);
}
