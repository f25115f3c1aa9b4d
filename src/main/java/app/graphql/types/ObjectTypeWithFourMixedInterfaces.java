/*
 * Exposes a schema object type implementing four interface types, with a companion constructed
 * here from null.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithFourMixedInterfaces {
    public static final PriceType Companion;

    public static final ObjectType type;

    static {
        Companion = new PriceType(null);
        // The first interface comes from getInterfaceType on InterfaceBareSixth's companion, not
        // getType; the others use getType, and listOf keeps the array's order in the
        // implemented-interfaces list.
        type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), CollectionsKt.listOf(new InterfaceType[]{InterfaceBareSixth.Companion.getInterfaceType(), Timestamped.Companion.getType(), Identifiable.Companion.getType(), InterfaceBare.Companion.getType()}));
    }
}
