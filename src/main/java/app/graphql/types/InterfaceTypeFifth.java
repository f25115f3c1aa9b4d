/*
 * Holds an interface type descriptor, named through StringDecoder and built with two empty lists,
 * beside a shared Companion singleton taken from InterfaceTypeFifthHolder.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class InterfaceTypeFifth {
    public static final InterfaceTypeFifthHolder Companion = InterfaceTypeFifthHolder.INSTANCE;
    public static final InterfaceType schemaType = new InterfaceType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
}
