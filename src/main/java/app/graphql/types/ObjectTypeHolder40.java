/*
 * Holds one Apollo object type with no key fields implementing two interfaces, InterfaceTypeBase
 * then InterfaceTypeDefsAlpha, both fetched through companion getters when this class initializes.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolder40 {
    public static final ObjectTypeHolder282 Companion = ObjectTypeHolder282.INSTANCE;

    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), CollectionsKt.listOf(new InterfaceType[]{InterfaceTypeBase.Companion.getType(), InterfaceTypeDefsAlpha.Companion.getType()}));
}
