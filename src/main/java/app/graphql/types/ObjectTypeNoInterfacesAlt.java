/*
 * Declares an object type descriptor named through StringDecoder that implements no interfaces,
 * with a CommentType2 instance as Companion.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeNoInterfacesAlt {
    public static final CommentType2 Companion = new CommentType2(null);
    public static final ObjectType schemaType = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
}
