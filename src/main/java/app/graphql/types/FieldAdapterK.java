/*
 * Exposes a schema object type with a StringDecoder name and empty key-field and interface lists,
 * paired with a companion constructed here from a null argument.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class FieldAdapterK {
    public static final FieldAdapterKTypeProvider Companion;

    public static final ObjectType type;

    static {
        Companion = new FieldAdapterKTypeProvider(null);
        type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
    }
}
