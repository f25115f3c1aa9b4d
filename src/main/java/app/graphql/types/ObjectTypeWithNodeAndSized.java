/*
 * Exposes a schema object type implementing InterfaceBareSeventh's and then Sized's interface
 * types; those companion reads during static initialization initialize both classes before the
 * type exists.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithNodeAndSized {
    public static final ObjectTypeHolderL Companion;

    public static final ObjectType type;

    static {
        Companion = ObjectTypeHolderL.INSTANCE;
        type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), CollectionsKt.listOf(new InterfaceType[]{InterfaceBareSeventh.Companion.getType(), Sized.Companion.getType()}));
    }
}
