/*
 * Holds an interface type descriptor named through StringDecoder, built with two empty lists;
 * three one-interface object types obtain it through Companion.getInterfaceType().
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class InterfaceTypeFourth {
    public static final InterfaceTypeFourthHolder Companion = InterfaceTypeFourthHolder.INSTANCE;
    public static final InterfaceType schemaType = new InterfaceType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
}
