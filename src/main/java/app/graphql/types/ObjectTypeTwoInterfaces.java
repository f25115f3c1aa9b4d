/*
 * Builds an object type descriptor during static initialization that implements two interfaces,
 * with a SellerType as Companion.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeTwoInterfaces {
    public static final SellerType Companion = new SellerType(null);
    public static final ObjectType schemaType;

    static {
        // Each Companion access initializes its class first if needed, and the list keeps this
        // two-entry order.
        List list = CollectionsKt.listOf(new InterfaceType[]{InterfaceTypeBase.Companion.getType(), InterfaceTypeSecond.Companion.getType()});
        String decode = StringDecoder.decode("");
        schemaType = new ObjectType(decode, kotlin.collections.CollectionsKt.emptyList(), list);
    }
}
