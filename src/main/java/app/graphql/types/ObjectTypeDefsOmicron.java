/*
 * Defines one Apollo ObjectType, built at class initialization, with no key fields and two
 * implemented interfaces.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeDefsOmicron {
    public static final ObjectTypeHolderSeven2 Companion = new ObjectTypeHolderSeven2(null);
    /**
     * Both interfaces are read from other classes' Companions, initializing them first. The list
     * keeps the order InterfaceBareThird, then InterfaceTypeBase.
     */
    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), CollectionsKt.listOf(new InterfaceType[]{InterfaceBareThird.Companion.getType(), InterfaceTypeBase.Companion.getType()}));
}
