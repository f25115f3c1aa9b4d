/*
 * Declares an object type descriptor named through StringDecoder that implements no interfaces,
 * paired with the ObjectTypeNoInterfacesTwelfthHolder singleton as its Companion.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeNoInterfacesTwelfth {
    public static final ObjectTypeNoInterfacesTwelfthHolder Companion = ObjectTypeNoInterfacesTwelfthHolder.INSTANCE;
    public static final ObjectType schemaType = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
}
