/*
 * Builds the descriptor of an object type implementing four interfaces during static
 * initialization, with a BrandType as Companion.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeFourInterfaces {
    public static final BrandType Companion = new BrandType(null);
    public static final ObjectType schemaType;

    static {
        // Each Companion access initializes its class first if needed, and listOf keeps this array
        // order for the recorded interfaces.
        List list = CollectionsKt.listOf(new InterfaceType[]{InterfaceBareSecond.Companion.getType(), InterfaceTypeThird.Companion.getInterfaceType(), InterfaceTypeHolder22.Companion.getInterfaceType(), InterfaceTypeBase.Companion.getType()});
        String decode = StringDecoder.decode("");
        schemaType = new ObjectType(decode, kotlin.collections.CollectionsKt.emptyList(), list);
    }
}
