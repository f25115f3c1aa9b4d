/*
 * Defines one Apollo ObjectType, built at class load, with no key fields and two implemented
 * interfaces.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeDefsMu {
    public static final ObjectTypeHolderThreeTwo Companion = new ObjectTypeHolderThreeTwo(null);
    /**
     * Reading both interfaces through Companion getters initializes InterfaceBareSecond and then
     * InterfaceTypeBase first. The list keeps that order.
     */
    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), CollectionsKt.listOf(new InterfaceType[]{InterfaceBareSecond.Companion.getType(), InterfaceTypeBase.Companion.getType()}));
}
