/*
 * Exposes a schema interface type built once at class load from a StringDecoder name with empty
 * key-field and parent lists, beside a singleton companion.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class InterfaceBareSixth {
    public static final NodeInterfaceTypeProvider Companion;

    public static final InterfaceType type;

    static {
        Companion = NodeInterfaceTypeProvider.INSTANCE;
        type = new InterfaceType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
    }
}
