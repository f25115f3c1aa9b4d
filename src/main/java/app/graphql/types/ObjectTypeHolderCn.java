/*
 * Creates one Apollo ObjectType at class load whose third argument lists the single interface read
 * from InterfaceBare's companion, which initializes that class first. Companion reuses the
 * ObjectTypeHolderBn singleton.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolderCn {
    public static final ObjectTypeHolderBn Companion;
    public static final ObjectType type;

    static {
        Companion = ObjectTypeHolderBn.INSTANCE;
        List interfaces = CollectionsKt.listOf(InterfaceBare.Companion.getType());
        String name = StringDecoder.decode("");
        type = new ObjectType(name, kotlin.collections.CollectionsKt.emptyList(), interfaces);
    }
}
