package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeHolderCo {
    public static final ObjectTypeHolderBo Companion;
    public static final ObjectType type;

    static {
        Companion = new ObjectTypeHolderBo(null);
        String name = SchemaStrings.decode("");
        type = new ObjectType(name, null, null, 6, null);
    }
}
