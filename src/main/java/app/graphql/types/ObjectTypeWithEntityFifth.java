/*
 * Exposes a schema object type implementing InterfaceTypeBase's interface type; the companion
 * singleton is assigned before the type, whose construction initializes InterfaceTypeBase if
 * needed.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithEntityFifth {
    public static final BrandTypeProvider Companion;

    public static final ObjectType type;

    static {
        Companion = BrandTypeProvider.INSTANCE;
        type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), CollectionsKt.listOf(InterfaceTypeBase.Companion.getType()));
    }
}
