/*
 * Holds one Apollo object type with no key fields that implements three interfaces, each fetched
 * through a companion getter when this class initializes, so those holders are initialized before
 * this type is built and the list keeps the order written.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolder142 {
    public static final ObjectTypeHolder8 Companion = ObjectTypeHolder8.INSTANCE;

    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), CollectionsKt.listOf(new InterfaceType[]{InterfaceTypeBase.Companion.getType(), InterfaceTypeSecond.Companion.getType(), InterfaceTypeDefsAlpha.Companion.getType()}));
}
