/*
 * Defines a single Apollo ObjectType, made during static initialization, whose key-field and
 * interface lists are both empty.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeDefsKappa {
    public static final ObjectTypeHolderTwentyFour2 Companion = new ObjectTypeHolderTwentyFour2(null);
    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
}
