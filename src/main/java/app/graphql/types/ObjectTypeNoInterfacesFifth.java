/*
 * Declares an object type descriptor named through StringDecoder that implements no interfaces;
 * UnionTypeTwoMembers lists it as a member through Companion.getObjectType().
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeNoInterfacesFifth {
    public static final ObjectTypeNoInterfacesFifthHolder Companion = ObjectTypeNoInterfacesFifthHolder.INSTANCE;
    public static final ObjectType schemaType = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
}
