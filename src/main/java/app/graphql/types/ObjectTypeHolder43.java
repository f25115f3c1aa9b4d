/*
 * Holds one Apollo object type with no key fields, implementing one interface read from
 * InterfaceBare's companion, so that holder initializes first.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolder43 {
    public static final ObjectTypeHolder31 Companion = ObjectTypeHolder31.INSTANCE;

    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), CollectionsKt.listOf(InterfaceBare.Companion.getType()));
}
