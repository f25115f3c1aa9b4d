/*
 * Holds one Apollo object type with no key fields, implementing one interface reached through
 * InterfaceTypeHolder55's Companion accessor, so that holder initializes first.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolder50 {
    public static final ObjectTypeHolder362 Companion = ObjectTypeHolder362.INSTANCE;

    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), CollectionsKt.listOf(InterfaceTypeHolder55.Companion.getType()));
}
