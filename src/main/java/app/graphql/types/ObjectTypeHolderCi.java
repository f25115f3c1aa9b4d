/*
 * Creates one Apollo ObjectType at class load whose third argument lists the one interface
 * returned by InterfaceTypeFourth's companion getInterfaceType, which initializes that class
 * first. Companion reuses the ObjectTypeHolderBi singleton.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolderCi {
    public static final ObjectTypeHolderBi Companion;
    public static final ObjectType type;

    static {
        Companion = ObjectTypeHolderBi.INSTANCE;
        List interfaces = CollectionsKt.listOf(InterfaceTypeFourth.Companion.getInterfaceType());
        String name = StringDecoder.decode("");
        type = new ObjectType(name, kotlin.collections.CollectionsKt.emptyList(), interfaces);
    }
}
