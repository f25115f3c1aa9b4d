/*
 * Keeps a single Apollo ObjectType created during static initialization, with empty key-field and
 * implemented-interface lists.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeDefsPi {
    public static final ObjectTypeHolderTwentyFive2 Companion = new ObjectTypeHolderTwentyFive2(null);
    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
}
