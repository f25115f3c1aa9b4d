/*
 * Exposes a schema object type implementing only InterfaceBareSeventh's interface type, with a
 * StringDecoder name and no key fields.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithNode {

    public static final ObjectType type;

    /**
     * Static initializers run in textual order, so this companion is set before the static block
     * below builds the type.
     */
    public static final ObjectTypeHolderF Companion = ObjectTypeHolderF.INSTANCE;

    static {

        List<InterfaceType> list = CollectionsKt.listOf(InterfaceBareSeventh.Companion.getType());
        String name = StringDecoder.decode(
        "");
        type = new ObjectType(name, kotlin.collections.CollectionsKt.emptyList(), list);
    }
}
