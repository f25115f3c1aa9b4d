/*
 * Holds one Apollo ObjectType, made once when the class initializes, with a decoded name, empty
 * key fields and no implemented interfaces.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeDefsBeta {
    public static final ObjectTypeHolderZeroTwo Companion = new ObjectTypeHolderZeroTwo(null);
    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
}
