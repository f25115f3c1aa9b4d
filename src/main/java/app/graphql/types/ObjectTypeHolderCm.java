/*
 * Creates one Apollo ObjectType at class load whose third argument lists the single interface read
 * from InterfaceBareFourth's companion, which initializes that class first. Companion reuses the
 * ObjectTypeHolderBm singleton.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolderCm {
    public static final ObjectTypeHolderBm Companion;
    public static final ObjectType type;

    static {
        Companion = ObjectTypeHolderBm.INSTANCE;
        List interfaces = CollectionsKt.listOf(InterfaceBareFourth.Companion.getType());
        String name = StringDecoder.decode("");
        type = new ObjectType(name, kotlin.collections.CollectionsKt.emptyList(), interfaces);
    }
}
