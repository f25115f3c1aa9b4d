/*
 * Creates one Apollo ObjectType at class load whose third argument lists three interfaces in
 * order: InterfaceTypeBase, InterfaceTypeHolder31, then InterfaceBare. Each companion read
 * initializes that class first. Companion reuses the ObjectTypeHolderAd singleton.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolderBd {
    public static final ObjectTypeHolderAd Companion;
    public static final ObjectType type;

    static {
        Companion = ObjectTypeHolderAd.INSTANCE;
        List interfaces = CollectionsKt.listOf(new InterfaceType[]{InterfaceTypeBase.Companion.getType(), InterfaceTypeHolder31.Companion.getInterfaceType(), InterfaceBare.Companion.getType()});
        String name = StringDecoder.decode("");
        type = new ObjectType(name, kotlin.collections.CollectionsKt.emptyList(), interfaces);
    }
}
