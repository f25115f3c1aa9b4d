/*
 * Exposes a schema object type implementing Timestamped's and then InterfaceBare's interface
 * types, built at class load; reading both companions initializes those classes before the type
 * exists.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithReviewAndInterface {
    public static final ProductTypeProvider Companion;

    public static final ObjectType type;

    static {
        Companion = ProductTypeProvider.INSTANCE;
        type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), CollectionsKt.listOf(new InterfaceType[]{Timestamped.Companion.getType(), InterfaceBare.Companion.getType()}));
    }
}
