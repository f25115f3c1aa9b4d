/*
 * Exposes a schema object type implementing Identifiable's and then InterfaceBare's interface
 * types, built at class load; reading them initializes both classes first, beside a singleton
 * companion.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithIdentifiableAndNode {
    public static final ObjectTypeHolderK Companion;

    public static final ObjectType type;

    static {
        Companion = ObjectTypeHolderK.INSTANCE;
        type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), CollectionsKt.listOf(new InterfaceType[]{Identifiable.Companion.getType(), InterfaceBare.Companion.getType()}));
    }
}
