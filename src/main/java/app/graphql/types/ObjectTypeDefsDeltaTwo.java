/*
 * Defines one Apollo ObjectType, built once at class load, with no key fields and three
 * implemented interfaces.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeDefsDeltaTwo {
    public static final ObjectTypeHolderDeltaTwo Companion = new ObjectTypeHolderDeltaTwo(null);
    /**
     * Each interface is read from another class's Companion getter, which initializes those
     * classes first, in list order. The resulting list preserves that order: InterfaceTypeBase,
     * then InterfaceTypeHolder31, then InterfaceBare.
     */
    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), CollectionsKt.listOf(new InterfaceType[]{InterfaceTypeBase.Companion.getType(), InterfaceTypeHolder31.Companion.getInterfaceType(), InterfaceBare.Companion.getType()}));
}
