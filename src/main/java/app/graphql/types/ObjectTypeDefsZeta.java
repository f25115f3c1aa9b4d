/*
 * Defines one Apollo ObjectType, built at class initialization, with no key fields and one
 * implemented interface.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeDefsZeta {
    public static final ObjectTypeHolderNineteen2 Companion = new ObjectTypeHolderNineteen2(null);
    /**
     * The interface is read from InterfaceBareFourth's Companion, so that class initializes before
     * this field is set.
     */
    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), CollectionsKt.listOf(InterfaceBareFourth.Companion.getType()));
}
