/*
 * Holds one Apollo ObjectType built during static initialization, with a decoded name and empty
 * key-field and interface lists.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeDefsXi {
    public static final ObjectTypeHolderSix3 Companion = new ObjectTypeHolderSix3(null);
    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
}
