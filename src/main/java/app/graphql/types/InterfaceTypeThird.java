package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class InterfaceTypeThird {
    public static final InterfaceTypeThirdCompanion Companion = new InterfaceTypeThirdCompanion(null);
    public static final InterfaceType schemaType = new InterfaceType(StringDecoder.decode(""), null, null, 6, null);
}
