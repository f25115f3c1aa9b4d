/*
 * Exposes a schema object type implementing InterfaceTypeBase's interface type, with a companion
 * constructed from null; the interface lookup triggers InterfaceTypeBase's static initialization.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithEntityTenth {
    public static final QuoteType Companion;

    public static final ObjectType type;

    static {
        Companion = new QuoteType(null);
        type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), CollectionsKt.listOf(InterfaceTypeBase.Companion.getType()));
    }
}
