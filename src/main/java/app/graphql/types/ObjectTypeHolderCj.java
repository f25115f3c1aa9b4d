/*
 * Creates one Apollo ObjectType at class load whose third argument lists the single interface read
 * from InterfaceBareFourth's companion, which initializes that class first. Companion reuses the
 * ObjectTypeHolderBj singleton.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolderCj {
    public static final ObjectTypeHolderBj Companion;
    public static final ObjectType type;

    static {
        Companion = ObjectTypeHolderBj.INSTANCE;
        List interfaces = CollectionsKt.listOf(InterfaceBareFourth.Companion.getType());
        String name = StringDecoder.decode("");
        type = new ObjectType(name, kotlin.collections.CollectionsKt.emptyList(), interfaces);
    }
}
