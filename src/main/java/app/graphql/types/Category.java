/*
 * Exposes a schema object type with a name from StringDecoder, no key fields and no interfaces,
 * alongside a shared companion singleton.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class Category {
    public static final ArticleTypeProvider Companion;

    public static final ObjectType type;

    static {
        Companion = ArticleTypeProvider.INSTANCE;
        type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
    }
}
