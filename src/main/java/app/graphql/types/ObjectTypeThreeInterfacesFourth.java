/*
 * Builds an object type descriptor during static initialization that implements three interfaces:
 * the ObjectTypeFourInterfacesAlt set without InterfaceTypeHolder31.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeThreeInterfacesFourth {
    public static final ObjectTypeThreeInterfacesFourthHolder Companion = ObjectTypeThreeInterfacesFourthHolder.INSTANCE;
    public static final ObjectType schemaType;

    static {
        // Each Companion access initializes its class first if needed, and listOf records the
        // interfaces in this array order.
        List list = CollectionsKt.listOf(new InterfaceType[]{InterfaceBareSixth.Companion.getInterfaceType(), InterfaceTypeHolder4.Companion.getInterfaceType(), InterfaceBare.Companion.getType()});
        String decode = StringDecoder.decode("");
        schemaType = new ObjectType(decode, kotlin.collections.CollectionsKt.emptyList(), list);
    }
}
