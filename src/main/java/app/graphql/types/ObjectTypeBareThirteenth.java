/*
 * Exposes a schema object type built during static initialization with a StringDecoder name and no
 * key fields or interfaces, paired with a singleton companion.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeBareThirteenth {
    public static final BannerTypeProvider Companion;

    public static final ObjectType type;

    static {
        Companion = BannerTypeProvider.INSTANCE;
        type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
    }
}
