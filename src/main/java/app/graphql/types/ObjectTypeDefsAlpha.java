/*
 * Defines one Apollo ObjectType, built at class initialization, that has no key fields and
 * implements two interfaces.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeDefsAlpha {
    public static final ObjectTypeHolderSixteen2 Companion = new ObjectTypeHolderSixteen2(null);
    /**
     * Each interface comes from another class's Companion getter, so reading it here makes that
     * class initialize first. The list keeps the given order.
     */
    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), CollectionsKt.listOf(new InterfaceType[]{InterfaceTypeHolder55.Companion.getType(), InterfaceTypeFifth.Companion.getInterfaceType()}));
}
