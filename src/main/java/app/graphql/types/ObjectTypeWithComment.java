/*
 * Exposes a schema object type implementing the type read from Comment's companion; that read runs
 * Comment's static initialization first, so Comment must not depend back on this class.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithComment {
    public static final ObjectTypeHolderA2 Companion;

    public static final ObjectType type;

    static {
        Companion = ObjectTypeHolderA2.INSTANCE;
        type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), CollectionsKt.listOf(Comment.Companion.getType()));
    }
}
