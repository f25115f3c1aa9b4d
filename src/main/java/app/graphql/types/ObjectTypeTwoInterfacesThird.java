/*
 * Builds an object type descriptor during static initialization that implements two interfaces,
 * the same pair in the same order as ObjectTypeTwoInterfacesSecond.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeTwoInterfacesThird {
    public static final ObjectTypeTwoInterfacesThirdHolder Companion = ObjectTypeTwoInterfacesThirdHolder.INSTANCE;
    public static final ObjectType schemaType;

    static {
        // Each Companion access initializes its class first if needed, and listOf keeps the array
        // order.
        List list = CollectionsKt.listOf(new InterfaceType[]{InterfaceTypeBase.Companion.getType(), InterfaceTypeDefsAlpha.Companion.getType()});
        String decode = StringDecoder.decode("");
        schemaType = new ObjectType(decode, kotlin.collections.CollectionsKt.emptyList(), list);
    }
}
