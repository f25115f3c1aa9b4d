/*
 * Exposes a schema object type built at class load from a StringDecoder name with empty key-field
 * and interface lists, next to a singleton companion.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeBareSixth {
    public static final ObjectTypeHolderC2 Companion;

    public static final ObjectType type;

    static {
        Companion = ObjectTypeHolderC2.INSTANCE;
        type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
    }
}
