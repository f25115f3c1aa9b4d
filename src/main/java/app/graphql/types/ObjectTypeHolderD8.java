/*
 * Creates one Apollo ObjectType at class load, named through StringDecoder with both list
 * arguments empty. UnionTypeHolderB8 lists it first among its members. Companion reuses the
 * ObjectTypeHolderC8 singleton.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeHolderD8 {
    public static final ObjectTypeHolderC8 Companion;
    public static final ObjectType type;

    static {
        Companion = ObjectTypeHolderC8.INSTANCE;
        String name = StringDecoder.decode("");
        type = new ObjectType(name, kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
    }
}
