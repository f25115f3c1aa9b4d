/*
 * Exposes a schema object type implementing the InterfaceBareFourth interface type rather than
 * InterfaceTypeBase; reading that type during static initialization makes InterfaceBareFourth
 * initialize first.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithEntityFourth {
    public static final OrderTypeProvider Companion;

    public static final ObjectType type;

    static {
        Companion = OrderTypeProvider.INSTANCE;
        type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), CollectionsKt.listOf(InterfaceBareFourth.Companion.getType()));
    }
}
