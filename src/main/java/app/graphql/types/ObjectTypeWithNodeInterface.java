/*
 * Exposes a schema object type whose single implemented interface is InterfaceBare's type, read at
 * class load, alongside a singleton companion assigned first.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithNodeInterface {
    public static final ObjectTypeHolderM Companion;

    public static final ObjectType type;

    static {
        Companion = ObjectTypeHolderM.INSTANCE;
        type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), CollectionsKt.listOf(InterfaceBare.Companion.getType()));
    }
}
