/*
 * Exposes a schema object type with a StringDecoder name and empty key-field and interface lists,
 * created once at class load beside a singleton companion.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeBareFourth {
    public static final ObjectTypeHolderEight Companion;

    public static final ObjectType type;

    static {
        Companion = ObjectTypeHolderEight.INSTANCE;
        type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
    }
}
