/*
 * Defines one Apollo ObjectType, built at class load, with no key fields and three implemented
 * interfaces.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeDefsThetaTwo {
    public static final NestedItem Companion = new NestedItem(null);
    /**
     * Each interface comes from a Companion getter, initializing its class first. The list keeps
     * the order InterfaceBareSecond, InterfaceTypeHolder22, InterfaceTypeBase.
     */
    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), CollectionsKt.listOf(new InterfaceType[]{InterfaceBareSecond.Companion.getType(), InterfaceTypeHolder22.Companion.getInterfaceType(), InterfaceTypeBase.Companion.getType()}));
}
