/*
 * Exposes a schema object type implementing the InterfaceTypeBase interface type; reading that
 * companion's type during static initialization forces InterfaceTypeBase to initialize before this
 * type exists.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithEntity {
    public static final ObjectTypeHolderG Companion;

    public static final ObjectType type;

    static {
        Companion = ObjectTypeHolderG.INSTANCE;
        type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), CollectionsKt.listOf(InterfaceTypeBase.Companion.getType()));
    }
}
