/*
 * Declares an object type descriptor named through StringDecoder with no interfaces;
 * UnionTypeThreeMembersSecond reads it through Companion.getType().
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeNoInterfacesFourth {
    public static final TagType2 Companion = new TagType2(null);
    public static final ObjectType schemaType = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
}
