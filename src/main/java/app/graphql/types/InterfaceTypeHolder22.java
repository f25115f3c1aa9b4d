/*
 * Holds one Apollo interface type, built once at class load from a decoded name with empty
 * key-field and parent-interface lists.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class InterfaceTypeHolder22 {
    public static final InterfaceTypeHolder42 Companion = InterfaceTypeHolder42.INSTANCE;

    public static final InterfaceType type = new InterfaceType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
}
