/*
 * Holds one Apollo ObjectType built during static initialization from a decoded name, with empty
 * key-field and interface lists.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeDefsRho {
    public static final ObjectTypeHolderTwentySix Companion = new ObjectTypeHolderTwentySix(null);
    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
}
