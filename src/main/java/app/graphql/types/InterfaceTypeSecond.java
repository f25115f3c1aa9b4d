/*
 * Holds an interface type descriptor named through StringDecoder with no parent interfaces;
 * ObjectTypeTwoInterfaces and ObjectTypeThreeInterfacesThird reach it through Companion.getType().
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class InterfaceTypeSecond {
    public static final ActorInterfaceType Companion = new ActorInterfaceType(null);
    public static final InterfaceType schemaType = new InterfaceType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
}
