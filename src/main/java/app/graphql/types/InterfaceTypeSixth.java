/*
 * Holds an interface type descriptor named through StringDecoder and built with two empty lists,
 * next to a Companion singleton from InterfaceTypeSixthHolder.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class InterfaceTypeSixth {
    public static final InterfaceTypeSixthHolder Companion = InterfaceTypeSixthHolder.INSTANCE;
    public static final InterfaceType schemaType = new InterfaceType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
}
