package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class InterfaceTypeHolderCl {
    public static final InterfaceTypeHolderBl Companion;
    public static final InterfaceType type;

    static {
        Companion = new InterfaceTypeHolderBl(null);
        String name = SchemaStrings.decode("");
        type = new InterfaceType(name, null, null, 6, null);
    }
}
