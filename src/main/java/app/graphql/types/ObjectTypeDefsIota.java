/*
 * Keeps one Apollo ObjectType constant, created during static initialization, carrying no key
 * fields and implementing no interfaces.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeDefsIota {
    public static final ObjectTypeHolderTwentyThree2 Companion = new ObjectTypeHolderTwentyThree2(null);
    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
}
