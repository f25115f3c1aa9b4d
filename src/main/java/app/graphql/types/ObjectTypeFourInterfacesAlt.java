/*
 * Builds the descriptor of an object type implementing four interfaces during static
 * initialization; Companion is the holder singleton.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeFourInterfacesAlt {
    public static final ObjectTypeFourInterfacesAltHolder Companion = ObjectTypeFourInterfacesAltHolder.INSTANCE;
    public static final ObjectType schemaType;

    static {
        // Each Companion access initializes its class first if needed, and listOf keeps the array
        // order, so the four interfaces are recorded as written.
        List list = CollectionsKt.listOf(new InterfaceType[]{InterfaceBareSixth.Companion.getInterfaceType(), InterfaceTypeHolder4.Companion.getInterfaceType(), InterfaceTypeHolder31.Companion.getInterfaceType(), InterfaceBare.Companion.getType()});
        String decode = StringDecoder.decode("");
        schemaType = new ObjectType(decode, kotlin.collections.CollectionsKt.emptyList(), list);
    }
}
