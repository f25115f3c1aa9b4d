/*
 * Exposes a schema object type whose name comes from StringDecoder, with empty key-field and
 * interface lists, plus a companion constructed from null.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeBareTwentyFirst {
    public static final OrderType Companion;

    public static final ObjectType type;

    static {
        Companion = new OrderType(null);
        type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
    }
}
