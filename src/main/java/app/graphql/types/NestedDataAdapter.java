/*
 * Exposes a schema object type implementing the InterfaceBareSeventh interface type; reading that
 * type during static initialization makes InterfaceBareSeventh initialize before this class
 * finishes.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class NestedDataAdapter {
    public static final MediaTypeProvider Companion;

    public static final ObjectType type;

    static {
        Companion = MediaTypeProvider.INSTANCE;
        type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), CollectionsKt.listOf(InterfaceBareSeventh.Companion.getType()));
    }
}
