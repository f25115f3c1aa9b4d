/*
 * Builds an object type descriptor during static initialization that implements one interface,
 * read from PlainInterfaceType's lower-case companion field.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeOneInterfaceNinth {
    public static final ObjectTypeOneInterfaceNinthHolder Companion = ObjectTypeOneInterfaceNinthHolder.INSTANCE;
    public static final ObjectType schemaType;

    static {
        // That field access initializes PlainInterfaceType first if needed, and the one-element
        // list holds the single implemented interface.
        List listOf = CollectionsKt.listOf(PlainInterfaceType.companion.getType());
        String decode = StringDecoder.decode("");
        schemaType = new ObjectType(decode, kotlin.collections.CollectionsKt.emptyList(), listOf);
    }
}
