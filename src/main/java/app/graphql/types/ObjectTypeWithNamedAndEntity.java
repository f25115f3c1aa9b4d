/*
 * Exposes a schema object type implementing InterfaceBareFourth's and then Named's interface
 * types; reading those companions during static initialization initializes both classes before
 * this type is built.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithNamedAndEntity {
    public static final ObjectTypeHolderH Companion;

    public static final ObjectType type;

    static {
        Companion = ObjectTypeHolderH.INSTANCE;
        type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), CollectionsKt.listOf(new InterfaceType[]{InterfaceBareFourth.Companion.getType(), Named.Companion.getType()}));
    }
}
