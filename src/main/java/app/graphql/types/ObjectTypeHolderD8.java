package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeHolderD8 {
    public static final ObjectTypeHolderC8 Companion;
    public static final ObjectType type;

    static {
        Companion = new ObjectTypeHolderC8(null);
        String name = SchemaStrings.decode("");
        type = new ObjectType(name, null, null, 6, null);
    }
}
