/*
 * Holds one Apollo object type with no key fields implementing two interfaces, InterfaceBareSecond
 * then InterfaceTypeBase, both fetched through companion getters when this class initializes.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolder47 {
    public static final ObjectTypeHolder33 Companion = ObjectTypeHolder33.INSTANCE;

    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), CollectionsKt.listOf(new InterfaceType[]{InterfaceBareSecond.Companion.getType(), InterfaceTypeBase.Companion.getType()}));
}
