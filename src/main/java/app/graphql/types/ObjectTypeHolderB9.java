/*
 * Creates one Apollo ObjectType at class load, named through StringDecoder and with empty lists
 * for both list arguments, and reuses the ObjectTypeHolderA9 singleton as Companion.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeHolderB9 {
    public static final ObjectTypeHolderA9 Companion;
    public static final ObjectType type;

    static {
        Companion = ObjectTypeHolderA9.INSTANCE;
        String name = StringDecoder.decode("");
        type = new ObjectType(name, kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
    }
}
