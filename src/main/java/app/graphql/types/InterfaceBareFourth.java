/*
 * Exposes a schema interface type with a StringDecoder name and no key fields or parents; object
 * types in this package reading it trigger this initialization.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class InterfaceBareFourth {
    public static final InterfaceTypeHolderD Companion;

    public static final InterfaceType type;

    static {
        Companion = InterfaceTypeHolderD.INSTANCE;
        type = new InterfaceType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
    }
}
