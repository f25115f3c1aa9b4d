/*
 * Creates one Apollo ObjectType at class load whose third argument lists three interfaces in
 * order: InterfaceTypeBase, InterfaceTypeSecond, then InterfaceTypeDefsAlpha. Each companion read
 * initializes that class first. Companion reuses the ObjectTypeHolderBf singleton.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolderCf {
    public static final ObjectTypeHolderBf Companion;
    public static final ObjectType type;

    static {
        Companion = ObjectTypeHolderBf.INSTANCE;
        List interfaces = CollectionsKt.listOf(new InterfaceType[]{InterfaceTypeBase.Companion.getType(), InterfaceTypeSecond.Companion.getType(), InterfaceTypeDefsAlpha.Companion.getType()});
        String name = StringDecoder.decode("");
        type = new ObjectType(name, kotlin.collections.CollectionsKt.emptyList(), interfaces);
    }
}
