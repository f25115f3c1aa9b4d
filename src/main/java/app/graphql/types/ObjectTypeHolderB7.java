/*
 * Creates one Apollo ObjectType at class load, named through StringDecoder with both list
 * arguments empty. UnionTypeHolderD7 uses it as a union member. Companion reuses the
 * ObjectTypeHolderA7 singleton.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeHolderB7 {
    public static final ObjectTypeHolderA7 Companion;
    public static final ObjectType type;

    static {
        Companion = ObjectTypeHolderA7.INSTANCE;
        String name = StringDecoder.decode("");
        type = new ObjectType(name, kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
    }
}
