/*
 * Exposes a schema object type built at class load with a StringDecoder name and empty key-field
 * and interface lists, beside a singleton companion.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class StringDecoder2 {
    public static final CommentTypeProvider Companion;

    public static final ObjectType type;

    static {
        Companion = CommentTypeProvider.INSTANCE;
        type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
    }
}
