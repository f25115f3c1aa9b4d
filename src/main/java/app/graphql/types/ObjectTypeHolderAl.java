/*
 * Creates one Apollo ObjectType at class load whose third argument lists the single interface read
 * from InterfaceTypeBase's companion, which initializes that class first. Companion is a new
 * ObjectTypeHolderZk.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolderAl {
    public static final ObjectTypeHolderZk Companion;
    public static final ObjectType type;

    static {
        Companion = new ObjectTypeHolderZk(null);
        List interfaces = CollectionsKt.listOf(InterfaceTypeBase.Companion.getType());
        String name = StringDecoder.decode("");
        type = new ObjectType(name, kotlin.collections.CollectionsKt.emptyList(), interfaces);
    }
}
