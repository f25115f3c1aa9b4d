/*
 * Builds an object type descriptor during static initialization that implements one interface from
 * InterfaceBareFourth, with a LinkType2 as Companion.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeOneInterfaceSecond {
    public static final LinkType2 Companion = new LinkType2(null);
    public static final ObjectType schemaType;

    static {
        // Accessing the Companion initializes InterfaceBareFourth first if it has not yet run.
        List listOf = CollectionsKt.listOf(InterfaceBareFourth.Companion.getType());
        String decode = StringDecoder.decode("");
        schemaType = new ObjectType(decode, kotlin.collections.CollectionsKt.emptyList(), listOf);
    }
}
