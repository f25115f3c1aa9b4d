/*
 * Creates one Apollo ObjectType at class load whose third argument lists three interfaces in
 * order: InterfaceBareSixth, InterfaceTypeHolder4, then InterfaceBare. Each companion read
 * initializes that class first. Companion reuses the ObjectTypeHolderBk singleton.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolderCk {
    public static final ObjectTypeHolderBk Companion;
    public static final ObjectType type;

    static {
        Companion = ObjectTypeHolderBk.INSTANCE;
        List interfaces = CollectionsKt.listOf(new InterfaceType[]{InterfaceBareSixth.Companion.getInterfaceType(), InterfaceTypeHolder4.Companion.getInterfaceType(), InterfaceBare.Companion.getType()});
        String name = StringDecoder.decode("");
        type = new ObjectType(name, kotlin.collections.CollectionsKt.emptyList(), interfaces);
    }
}
