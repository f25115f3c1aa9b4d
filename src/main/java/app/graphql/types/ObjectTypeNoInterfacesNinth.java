/*
 * Declares an object type descriptor named through StringDecoder that implements no interfaces,
 * with its own holder singleton serving as Companion.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeNoInterfacesNinth {
    public static final ObjectTypeNoInterfacesNinthHolder Companion = ObjectTypeNoInterfacesNinthHolder.INSTANCE;
    public static final ObjectType schemaType = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
}
