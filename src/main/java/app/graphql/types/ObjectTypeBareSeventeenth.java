/*
 * Exposes a schema object type whose name comes from StringDecoder and whose key-field and
 * interface lists are empty, paired with a singleton companion.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeBareSeventeenth {
    public static final ImageTypeProvider Companion;

    public static final ObjectType type;

    static {
        Companion = ImageTypeProvider.INSTANCE;
        type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
    }
}
