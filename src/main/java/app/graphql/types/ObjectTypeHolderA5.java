/*
 * Creates one Apollo ObjectType at class load, named through StringDecoder and with empty lists
 * for both list arguments, beside a newly constructed ObjectTypeHolderZ4 held in Companion.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeHolderA5 {
    public static final ObjectTypeHolderZ4 Companion;
    public static final ObjectType type;

    static {
        Companion = new ObjectTypeHolderZ4(null);
        String name = StringDecoder.decode("");
        type = new ObjectType(name, kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
    }
}
