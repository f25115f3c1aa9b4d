/*
 * Defines one Apollo ObjectType at static initialization, with no key fields and two implemented
 * interfaces.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeDefsEpsilon {
    public static final ObjectTypeHolderSeventeen2 Companion = new ObjectTypeHolderSeventeen2(null);
    /**
     * Both interfaces come from Companion getters on other classes, so those classes initialize
     * first. The list keeps the order InterfaceTypeBase, then EpsilonInterfaceType.
     */
    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), CollectionsKt.listOf(new InterfaceType[]{InterfaceTypeBase.Companion.getType(), EpsilonInterfaceType.Companion.getType()}));
}
