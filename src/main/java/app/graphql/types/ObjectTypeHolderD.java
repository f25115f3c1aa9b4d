package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeHolderD {
    public static final ObjectTypeHolderC Companion;
    public static final ObjectType type;

    static {
        Companion = new ObjectTypeHolderC(null);
        String name = SchemaStrings.decode("");
        type = new ObjectType(name, null, null, 6, null);
    }
}
