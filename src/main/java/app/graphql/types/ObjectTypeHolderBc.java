package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeHolderBc {
    public static final ObjectTypeHolderAc Companion;
    public static final ObjectType type;

    static {
        Companion = new ObjectTypeHolderAc(null);
        String name = SchemaStrings.decode("");
        type = new ObjectType(name, null, null, 6, null);
    }
}
