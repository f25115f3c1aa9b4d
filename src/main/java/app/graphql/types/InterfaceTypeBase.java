/*
 * Defines a GraphQL interface type descriptor whose name comes from StringDecoder and which
 * extends no other interface; object types fetch it through Companion.getType().
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class InterfaceTypeBase {
    public static final EntityInterfaceType Companion = new EntityInterfaceType(null);
    public static final InterfaceType schemaType = new InterfaceType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
}
