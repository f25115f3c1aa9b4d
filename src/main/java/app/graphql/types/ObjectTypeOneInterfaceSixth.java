/*
 * Builds an object type descriptor during static initialization that implements one interface from
 * InterfaceTypeHolder55, the same one ObjectTypeOneInterface uses.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeOneInterfaceSixth {
    public static final ObjectTypeOneInterfaceSixthHolder Companion = ObjectTypeOneInterfaceSixthHolder.INSTANCE;
    public static final ObjectType schemaType;

    static {
        // Accessing the Companion initializes InterfaceTypeHolder55 first if it has not yet run.
        List listOf = CollectionsKt.listOf(InterfaceTypeHolder55.Companion.getType());
        String decode = StringDecoder.decode("");
        schemaType = new ObjectType(decode, kotlin.collections.CollectionsKt.emptyList(), listOf);
    }
}
