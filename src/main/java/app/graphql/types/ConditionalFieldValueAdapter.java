/*
 * Exposes a schema object type, built during static initialization with a StringDecoder name and
 * empty key-field and interface lists, plus a freshly constructed companion.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ConditionalFieldValueAdapter {
    public static final ExtraInfo Companion;

    public static final ObjectType type;

    static {
        Companion = new ExtraInfo(null);
        type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
    }
}
