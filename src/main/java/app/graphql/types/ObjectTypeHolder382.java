/*
 * Holds one Apollo object type with no key fields, implementing one interface read from
 * InterfaceTypeFourth's companion, so that holder is initialized first.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolder382 {
    public static final ObjectTypeHolder262 Companion = ObjectTypeHolder262.INSTANCE;

    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), CollectionsKt.listOf(InterfaceTypeFourth.Companion.getInterfaceType()));
}
