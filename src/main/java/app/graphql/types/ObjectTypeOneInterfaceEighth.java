/*
 * Builds an object type descriptor during static initialization that implements only the interface
 * from InterfaceTypeFourth, like ObjectTypeOneInterfaceAlt and ObjectTypeOneInterfaceThird.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeOneInterfaceEighth {
    public static final ObjectTypeOneInterfaceEighthHolder Companion = ObjectTypeOneInterfaceEighthHolder.INSTANCE;
    public static final ObjectType schemaType;

    static {
        // Accessing the Companion first initializes InterfaceTypeFourth if needed.
        List listOf = CollectionsKt.listOf(InterfaceTypeFourth.Companion.getInterfaceType());
        String decode = StringDecoder.decode("");
        schemaType = new ObjectType(decode, kotlin.collections.CollectionsKt.emptyList(), listOf);
    }
}
