/*
 * Exposes a schema object type implementing Timestamped's and then InterfaceBare's interface
 * types; reading them during static initialization initializes both classes first, beside a
 * singleton companion.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithReviewAndInterfaceAlt {
    public static final CartTypeProvider Companion;

    public static final ObjectType type;

    static {
        Companion = CartTypeProvider.INSTANCE;
        type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), CollectionsKt.listOf(new InterfaceType[]{Timestamped.Companion.getType(), InterfaceBare.Companion.getType()}));
    }
}
