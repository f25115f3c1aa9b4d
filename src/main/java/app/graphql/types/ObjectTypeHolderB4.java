/*
 * Creates one Apollo ObjectType at class load whose third argument lists three interfaces in this
 * order: InterfaceBareSecond, InterfaceTypeHolder22, then InterfaceTypeBase. Each companion read
 * initializes that class first. Companion reuses the ObjectTypeHolderA4 singleton.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolderB4 {
    public static final ObjectTypeHolderA4 Companion;
    public static final ObjectType type;

    static {
        Companion = ObjectTypeHolderA4.INSTANCE;
        List interfaces = CollectionsKt.listOf(new InterfaceType[]{InterfaceBareSecond.Companion.getType(), InterfaceTypeHolder22.Companion.getInterfaceType(), InterfaceTypeBase.Companion.getType()});
        String name = StringDecoder.decode("");
        type = new ObjectType(name, kotlin.collections.CollectionsKt.emptyList(), interfaces);
    }
}
