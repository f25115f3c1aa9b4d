/*
 * Exposes a schema interface type built at class load with a StringDecoder name and no key fields
 * or parents; ObjectTypeWithFourInterfaces lists it first.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class InterfaceBareSecond {
    public static final InterfaceTypeHolderThree Companion;

    public static final InterfaceType type;

    static {
        Companion = InterfaceTypeHolderThree.INSTANCE;
        type = new InterfaceType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
    }
}
