/*
 * Creates one Apollo ObjectType at class load, named through StringDecoder with both list
 * arguments empty. UnionTypeHolderA6 lists it first among its members. Companion reuses the
 * ObjectTypeHolderB6 singleton.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeHolderC6 {
    public static final ObjectTypeHolderB6 Companion;
    public static final ObjectType type;

    static {
        Companion = ObjectTypeHolderB6.INSTANCE;
        String name = StringDecoder.decode("");
        type = new ObjectType(name, kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
    }
}
