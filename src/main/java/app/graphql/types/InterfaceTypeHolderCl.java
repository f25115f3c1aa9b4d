/*
 * Builds one shared Apollo InterfaceType when the class loads, named through StringDecoder and
 * with empty lists for both list arguments, and exposes the InterfaceTypeHolderBl singleton as
 * Companion.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class InterfaceTypeHolderCl {
    public static final InterfaceTypeHolderBl Companion;
    public static final InterfaceType type;

    static {
        Companion = InterfaceTypeHolderBl.INSTANCE;
        String name = StringDecoder.decode("");
        type = new InterfaceType(name, kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
    }
}
