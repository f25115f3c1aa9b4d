/*
 * Defines one Apollo ObjectType at static initialization, with no key fields and two implemented
 * interfaces.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeDefsTheta {
    public static final ObjectTypeHolderTwentyTwo2 Companion = new ObjectTypeHolderTwentyTwo2(null);
    /**
     * Both interfaces are read from other classes' Companion getters, initializing those classes
     * first. The list keeps the order InterfaceTypeBase, then InterfaceBare.
     */
    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), CollectionsKt.listOf(new InterfaceType[]{InterfaceTypeBase.Companion.getType(), InterfaceBare.Companion.getType()}));
}
