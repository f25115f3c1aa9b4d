/*
 * Builds an object type descriptor during static initialization that implements only the interface
 * returned by InterfaceTypeFourth's Companion.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeOneInterfaceThird {
    public static final ObjectTypeOneInterfaceThirdHolder Companion = ObjectTypeOneInterfaceThirdHolder.INSTANCE;
    public static final ObjectType schemaType;

    static {
        // Reading that Companion initializes InterfaceTypeFourth first if needed, and listOf wraps
        // the one result into a single-entry list.
        List listOf = CollectionsKt.listOf(InterfaceTypeFourth.Companion.getInterfaceType());
        String decode = StringDecoder.decode("");
        schemaType = new ObjectType(decode, kotlin.collections.CollectionsKt.emptyList(), listOf);
    }
}
