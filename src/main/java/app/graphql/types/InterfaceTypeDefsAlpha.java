/*
 * Builds one Apollo InterfaceType once, during static initialization, from a decoded name, with no
 * key fields and no parent interfaces.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class InterfaceTypeDefsAlpha {
    public static final InterfaceTypeHolderEighteen Companion = new InterfaceTypeHolderEighteen(null);
    public static final InterfaceType type = new InterfaceType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
}
