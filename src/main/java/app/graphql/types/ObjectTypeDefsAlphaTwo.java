/*
 * Holds a single Apollo ObjectType constant, created during static initialization from a decoded
 * name with no key fields and no interfaces.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeDefsAlphaTwo {
    public static final ObjectTypeHolderAlphaTwo Companion = new ObjectTypeHolderAlphaTwo(null);
    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
}
