/*
 * Defines one Apollo ObjectType at static initialization, with no key fields and four implemented
 * interfaces.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeDefsLambda {
    public static final ObjectTypeHolderTwoTwo Companion = new ObjectTypeHolderTwoTwo(null);
    /**
     * Each interface comes from another class's Companion getter, so each of those classes
     * initializes before this field is set. The list keeps the order InterfaceBareSecond,
     * InterfaceTypeThird, InterfaceTypeHolder22, InterfaceTypeBase.
     */
    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), CollectionsKt.listOf(new InterfaceType[]{InterfaceBareSecond.Companion.getType(), InterfaceTypeThird.Companion.getInterfaceType(), InterfaceTypeHolder22.Companion.getInterfaceType(), InterfaceTypeBase.Companion.getType()}));
}
