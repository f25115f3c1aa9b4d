/*
 * Defines one Apollo ObjectType, built at class initialization, with no key fields and a single
 * implemented interface.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeDefsChi {
    public static final ObjectTypeHolderFourThree Companion = new ObjectTypeHolderFourThree(null);
    /**
     * That interface is read from InterfaceTypeBase's Companion, so that class initializes before
     * this field is set.
     */
    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), CollectionsKt.listOf(InterfaceTypeBase.Companion.getType()));
}
