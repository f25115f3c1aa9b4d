/*
 * Declares an object type descriptor named through StringDecoder with no interfaces; its Companion
 * is StringDecoder.INSTANCE, which UnionTypeTwoMembersSecond queries with getObjectType().
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeNoInterfacesSeventh {
    public static final StringDecoder Companion = StringDecoder.INSTANCE;
    public static final ObjectType schemaType = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
}
