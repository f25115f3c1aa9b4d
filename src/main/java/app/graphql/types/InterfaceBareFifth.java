/*
 * Exposes a schema interface type built at class load with a StringDecoder name and empty
 * key-field and parent-interface lists, next to a singleton companion.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class InterfaceBareFifth {
    public static final InterfaceTypeHolderQ Companion;

    public static final InterfaceType type;

    static {
        Companion = InterfaceTypeHolderQ.INSTANCE;
        type = new InterfaceType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
    }
}
