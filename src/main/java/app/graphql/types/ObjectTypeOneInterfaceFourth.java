/*
 * Builds an object type descriptor during static initialization that implements one interface,
 * taken from InterfaceBare, matching ObjectTypeOneInterfaceSeventh.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeOneInterfaceFourth {
    public static final ObjectTypeOneInterfaceFourthHolder Companion = ObjectTypeOneInterfaceFourthHolder.INSTANCE;
    public static final ObjectType schemaType;

    static {
        // Accessing InterfaceBare.Companion initializes that class first if it has not run yet.
        List listOf = CollectionsKt.listOf(InterfaceBare.Companion.getType());
        String decode = StringDecoder.decode("");
        schemaType = new ObjectType(decode, kotlin.collections.CollectionsKt.emptyList(), listOf);
    }
}
