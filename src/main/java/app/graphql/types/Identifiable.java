/*
 * A Java holder of an interface type that is built once at class load, paired with a wrapper
 * instance that reads it back.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class Identifiable {
    /**
     * This is created before type is assigned, which works because the wrapper reads
     * Identifiable.type when its getter is called, not when it is constructed.
     */
    public static final IdentifiableInterfaceType Companion = new IdentifiableInterfaceType(null);

    public static final InterfaceType type = new InterfaceType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
}
