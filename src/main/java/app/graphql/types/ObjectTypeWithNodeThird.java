/*
 * Exposes a schema object type implementing InterfaceBareSeventh's interface type; reading it
 * during static initialization makes InterfaceBareSeventh initialize before this type is built.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithNodeThird {
    public static final SearchResultTypeProvider Companion;

    public static final ObjectType type;

    static {
        Companion = SearchResultTypeProvider.INSTANCE;
        type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), CollectionsKt.listOf(InterfaceBareSeventh.Companion.getType()));
    }
}
