package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeHolderB9 {
    public static final ObjectTypeHolderA9 Companion;
    public static final ObjectType type;

    static {
        Companion = new ObjectTypeHolderA9(null);
        String name = SchemaStrings.decode("");
        type = new ObjectType(name, null, null, 6, null);
    }
}
