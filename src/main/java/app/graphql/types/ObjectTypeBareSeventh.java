/*
 * Exposes a schema object type built once during static initialization with a StringDecoder name
 * and empty key-field and interface lists, beside a singleton companion.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeBareSeventh {
    public static final ObjectTypeHolderP Companion;

    public static final ObjectType type;

    static {
        Companion = ObjectTypeHolderP.INSTANCE;
        type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
    }
}
