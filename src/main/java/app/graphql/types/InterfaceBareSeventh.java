/*
 * Exposes a schema interface type with a StringDecoder name and no key fields or parents; many
 * object types here read it while initializing.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class InterfaceBareSeventh {
    public static final NodeInterfaceType Companion;

    public static final InterfaceType type;

    static {
        Companion = new NodeInterfaceType(null);
        type = new InterfaceType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
    }
}
