/*
 * Exposes a schema object type implementing InterfaceBareSeventh's and then InterfaceBare's
 * interface types, with a companion built from null; reading both types initializes those classes
 * first.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithNodeAndInterface {
    public static final ImageType Companion;

    public static final ObjectType type;

    static {
        Companion = new ImageType(null);
        type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), CollectionsKt.listOf(new InterfaceType[]{InterfaceBareSeventh.Companion.getType(), InterfaceBare.Companion.getType()}));
    }
}
