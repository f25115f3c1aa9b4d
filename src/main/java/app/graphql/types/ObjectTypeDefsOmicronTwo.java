/*
 * Defines one Apollo ObjectType at static initialization, with no key fields and two implemented
 * interfaces.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeDefsOmicronTwo {
    public static final ObjectTypeHolderOmicronTwo Companion = new ObjectTypeHolderOmicronTwo(null);
    /**
     * The interfaces come from Companion getters on OmicronTwoInterfaceType and InterfaceBare,
     * which initialize those classes first. The list keeps that order.
     */
    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), CollectionsKt.listOf(new InterfaceType[]{OmicronTwoInterfaceType.Companion.getType(), InterfaceBare.Companion.getType()}));
}
