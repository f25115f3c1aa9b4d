/*
 * Exposes a schema interface type whose name comes from StringDecoder and whose key-field and
 * parent-interface lists are empty, paired with a singleton companion.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class InterfaceBareThird {
    public static final InterfaceTypeHolderFour Companion;

    public static final InterfaceType type;

    static {
        Companion = InterfaceTypeHolderFour.INSTANCE;
        type = new InterfaceType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
    }
}
