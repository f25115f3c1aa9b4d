/*
 * Holds one Apollo ObjectType created during static initialization from a decoded name, with empty
 * key-field and interface lists.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeDefsZetaTwo {
    public static final ObjectTypeHolderZetaTwo Companion = new ObjectTypeHolderZetaTwo(null);
    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
}
