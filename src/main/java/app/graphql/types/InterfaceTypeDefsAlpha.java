package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class InterfaceTypeDefsAlpha {
    public static final InterfaceTypeHolderAlpha Companion = new InterfaceTypeHolderAlpha(null);
    public static final InterfaceType type = new InterfaceType(StringDecoder.decode(""), null, null, 6, null);
}
