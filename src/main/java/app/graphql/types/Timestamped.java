/*
 * Abstract holder of one shared Apollo InterfaceType. Its Companion field is a
 * TimestampedInterfaceType, whose getter hands back this same type object to Kotlin-style callers.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;

public abstract class Timestamped {
    public static final TimestampedInterfaceType Companion = new TimestampedInterfaceType(null);

    public static final InterfaceType type = new InterfaceType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
}
