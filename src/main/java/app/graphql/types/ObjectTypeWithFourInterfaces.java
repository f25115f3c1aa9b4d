/*
 * Exposes a schema object type implementing four interface types, built at class load beside a
 * singleton companion.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithFourInterfaces {
    public static final PriceTypeProvider Companion;

    public static final ObjectType type;

    static {
        Companion = PriceTypeProvider.INSTANCE;
        // The four interface types are read from other classes' companions in this order, each
        // read starting that class's static initialization; listOf wraps the array as the
        // implemented-interfaces list.
        type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), CollectionsKt.listOf(new InterfaceType[]{InterfaceBareSecond.Companion.getType(), NestedAdapter.Companion.getType(), InterfaceBareSeventh.Companion.getType(), Timestamped.Companion.getType()}));
    }
}
