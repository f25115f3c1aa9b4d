/*
 * Exposes a schema object type with a StringDecoder name and no key fields or interfaces, plus a
 * companion built here from null.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeBareNineteenth {
    public static final ProductType Companion;

    public static final ObjectType type;

    static {
        Companion = new ProductType(null);
        type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
    }
}
