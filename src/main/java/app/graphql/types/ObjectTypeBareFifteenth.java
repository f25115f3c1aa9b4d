/*
 * Exposes a schema object type built at class load from a StringDecoder name with empty key-field
 * and interface lists, beside a singleton companion.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeBareFifteenth {
    public static final AddressTypeProvider Companion;

    public static final ObjectType type;

    static {
        Companion = AddressTypeProvider.INSTANCE;
        type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
    }
}
