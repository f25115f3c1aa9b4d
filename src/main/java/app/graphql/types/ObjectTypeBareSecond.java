/*
 * Exposes a schema object type built at class load from a StringDecoder name with no key fields or
 * implemented interfaces, beside a singleton companion.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeBareSecond {
    public static final ObjectTypeHolderO Companion;

    public static final ObjectType type;

    static {
        Companion = ObjectTypeHolderO.INSTANCE;
        type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
    }
}
