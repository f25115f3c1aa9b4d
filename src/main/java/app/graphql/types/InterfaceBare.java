/*
 * Exposes a schema interface type with a StringDecoder name and no key fields or parent
 * interfaces; several object types here list it, so it initializes first.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class InterfaceBare {
    public static final InterfaceTypeHolderN Companion;

    public static final InterfaceType type;

    static {
        Companion = InterfaceTypeHolderN.INSTANCE;
        type = new InterfaceType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
    }
}
