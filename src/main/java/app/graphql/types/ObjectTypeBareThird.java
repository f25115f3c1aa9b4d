/*
 * Exposes a schema object type whose key-field and interface lists are empty and whose name comes
 * from StringDecoder, beside a singleton companion instance.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeBareThird {
    public static final ObjectTypeHolderSix Companion;

    public static final ObjectType type;

    static {
        Companion = ObjectTypeHolderSix.INSTANCE;
        type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
    }
}
