/*
 * Holds one Apollo object type with no key fields implementing three interfaces, fetched through
 * companion getters at class load; the middle one is reached through InterfaceTypeHolder4's
 * Companion accessor, not its static type field.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolder32 {
    public static final ObjectTypeHolder1 Companion = ObjectTypeHolder1.INSTANCE;

    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), CollectionsKt.listOf(new InterfaceType[]{InterfaceBareSixth.Companion.getInterfaceType(), InterfaceTypeHolder4.Companion.getInterfaceType(), InterfaceBare.Companion.getType()}));
}
