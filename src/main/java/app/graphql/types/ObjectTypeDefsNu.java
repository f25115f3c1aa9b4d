/*
 * Holds a single Apollo ObjectType built once at class initialization, whose key-field and
 * interface lists are empty.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeDefsNu {
    public static final ObjectTypeHolderFive3 Companion = new ObjectTypeHolderFive3(null);
    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
}
