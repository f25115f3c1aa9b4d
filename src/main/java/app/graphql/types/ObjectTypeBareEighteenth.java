/*
 * Exposes a schema object type with a StringDecoder name and no key fields or interfaces, plus a
 * companion constructed here from null.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeBareEighteenth {
    public static final CategoryType Companion;

    public static final ObjectType type;

    static {
        Companion = new CategoryType(null);
        type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
    }
}
