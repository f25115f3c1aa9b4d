/*
 * Holds one Apollo object type with no key fields, implementing one interface read from
 * InterfaceTypeFourth's companion, so that holder initializes first.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolder39 {
    public static final ObjectTypeHolder272 Companion = ObjectTypeHolder272.INSTANCE;

    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), CollectionsKt.listOf(InterfaceTypeFourth.Companion.getInterfaceType()));
}
