package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeHolderDa {
    public static final ObjectTypeHolderCa Companion;
    public static final ObjectType type;

    static {
        Companion = new ObjectTypeHolderCa(null);
        String name = SchemaStrings.decode("");
        type = new ObjectType(name, null, null, 6, null);
    }
}
