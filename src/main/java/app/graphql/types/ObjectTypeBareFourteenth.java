/*
 * Exposes a schema object type built during static initialization with a StringDecoder name and
 * empty key-field and interface lists, next to a singleton companion.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeBareFourteenth {
    public static final LinkTypeProvider Companion;

    public static final ObjectType type;

    static {
        Companion = LinkTypeProvider.INSTANCE;
        type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
    }
}
