/*
 * Exposes a schema object type whose sole implemented interface is InterfaceTypeBase's type, read
 * at class load, alongside a singleton companion assigned first.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithEntityThird {
    public static final VideoTypeProvider Companion;

    public static final ObjectType type;

    static {
        Companion = VideoTypeProvider.INSTANCE;
        type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), CollectionsKt.listOf(InterfaceTypeBase.Companion.getType()));
    }
}
