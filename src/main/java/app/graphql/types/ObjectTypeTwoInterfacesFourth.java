/*
 * Builds an object type descriptor during static initialization that implements two interfaces,
 * from InterfaceBareFourth and InterfaceTypeHolder46, in that order.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeTwoInterfacesFourth {
    public static final ObjectTypeTwoInterfacesFourthHolder Companion = ObjectTypeTwoInterfacesFourthHolder.INSTANCE;
    public static final ObjectType schemaType;

    static {
        // Each Companion access initializes its class first if needed, and listOf keeps the array
        // order.
        List list = CollectionsKt.listOf(new InterfaceType[]{InterfaceBareFourth.Companion.getType(), InterfaceTypeHolder46.Companion.getInterfaceType()});
        String decode = StringDecoder.decode("");
        schemaType = new ObjectType(decode, kotlin.collections.CollectionsKt.emptyList(), list);
    }
}
