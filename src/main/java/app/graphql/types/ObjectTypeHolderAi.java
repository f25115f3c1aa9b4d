/*
 * Creates one Apollo ObjectType at class load whose third argument lists two interfaces in order,
 * InterfaceTypeBase then InterfaceBare. Reading their companions initializes both classes before
 * this type is built. Companion is a new ObjectTypeHolderZh.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolderAi {
    public static final ObjectTypeHolderZh Companion;
    public static final ObjectType type;

    static {
        Companion = new ObjectTypeHolderZh(null);
        List interfaces = CollectionsKt.listOf(new InterfaceType[]{InterfaceTypeBase.Companion.getType(), InterfaceBare.Companion.getType()});
        String name = StringDecoder.decode("");
        type = new ObjectType(name, kotlin.collections.CollectionsKt.emptyList(), interfaces);
    }
}
