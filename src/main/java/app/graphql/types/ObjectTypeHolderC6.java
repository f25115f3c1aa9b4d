package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeHolderC6 {
    public static final ObjectTypeHolderB6 Companion;
    public static final ObjectType type;

    static {
        Companion = new ObjectTypeHolderB6(null);
        String name = SchemaStrings.decode("");
        type = new ObjectType(name, null, null, 6, null);
    }
}
