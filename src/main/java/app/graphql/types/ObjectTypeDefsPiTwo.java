/*
 * Defines one Apollo ObjectType, built at class initialization, with no key fields and one
 * implemented interface.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeDefsPiTwo {
    public static final ObjectTypeHolderPiTwo Companion = new ObjectTypeHolderPiTwo(null);
    /**
     * The interface is read from InterfaceBare's Companion, so that class initializes before this
     * field.
     */
    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), CollectionsKt.listOf(InterfaceBare.Companion.getType()));
}
