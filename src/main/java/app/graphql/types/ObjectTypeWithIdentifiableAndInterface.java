/*
 * Exposes a schema object type implementing two interface types, Identifiable's and then
 * InterfaceBare's, listed in that order; reading them during static initialization initializes
 * both classes before the type is built.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithIdentifiableAndInterface {
    public static final TagTypeProvider Companion;

    public static final ObjectType type;

    static {
        Companion = TagTypeProvider.INSTANCE;
        type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), CollectionsKt.listOf(new InterfaceType[]{Identifiable.Companion.getType(), InterfaceBare.Companion.getType()}));
    }
}
