/*
 * Builds an object type descriptor during static initialization that implements the single
 * interface from InterfaceBare, as ObjectTypeOneInterfaceFourth does.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeOneInterfaceSeventh {
    public static final ObjectTypeOneInterfaceSeventhHolder Companion = ObjectTypeOneInterfaceSeventhHolder.INSTANCE;
    public static final ObjectType schemaType;

    static {
        // Reading InterfaceBare.Companion first initializes that class if it has not run.
        List listOf = CollectionsKt.listOf(InterfaceBare.Companion.getType());
        String decode = StringDecoder.decode("");
        schemaType = new ObjectType(decode, kotlin.collections.CollectionsKt.emptyList(), listOf);
    }
}
