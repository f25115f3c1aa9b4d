/*
 * Builds an object type descriptor during static initialization that implements the single
 * interface supplied by InterfaceTypeBase's Companion.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeOneInterfaceFifth {
    public static final ObjectTypeOneInterfaceFifthHolder Companion = ObjectTypeOneInterfaceFifthHolder.INSTANCE;
    public static final ObjectType schemaType;

    static {
        // Reading InterfaceTypeBase.Companion initializes that class, including its own
        // schemaType, first if needed.
        List listOf = CollectionsKt.listOf(InterfaceTypeBase.Companion.getType());
        String decode = StringDecoder.decode("");
        schemaType = new ObjectType(decode, kotlin.collections.CollectionsKt.emptyList(), listOf);
    }
}
