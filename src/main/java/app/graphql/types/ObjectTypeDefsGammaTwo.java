/*
 * Defines one static Apollo ObjectType built at class load from a decoded name, with empty
 * key-field and interface lists.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeDefsGammaTwo {
    public static final ObjectTypeHolderGammaTwo Companion = new ObjectTypeHolderGammaTwo(null);
    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
}
