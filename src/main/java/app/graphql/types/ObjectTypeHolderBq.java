/*
 * Creates one Apollo ObjectType at class load, named through StringDecoder and with empty lists
 * for both list arguments, and reuses the ObjectTypeHolderAq singleton as Companion.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeHolderBq {
    public static final ObjectTypeHolderAq Companion;
    public static final ObjectType type;

    static {
        Companion = ObjectTypeHolderAq.INSTANCE;
        String name = StringDecoder.decode("");
        type = new ObjectType(name, kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
    }
}
