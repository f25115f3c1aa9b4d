/*
 * Creates one Apollo ObjectType at class load whose third argument lists the single interface read
 * from InterfaceTypeHolder55's companion, which initializes that class first. Companion reuses the
 * ObjectTypeHolderAa singleton.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolderBa {
    public static final ObjectTypeHolderAa Companion;
    public static final ObjectType type;

    static {
        Companion = ObjectTypeHolderAa.INSTANCE;
        List interfaces = CollectionsKt.listOf(InterfaceTypeHolder55.Companion.getType());
        String name = StringDecoder.decode("");
        type = new ObjectType(name, kotlin.collections.CollectionsKt.emptyList(), interfaces);
    }
}
