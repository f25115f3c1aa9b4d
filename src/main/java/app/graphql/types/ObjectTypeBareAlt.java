/*
 * Exposes a schema object type built at class load with a StringDecoder name and empty key-field
 * and interface lists, beside a singleton companion instance.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeBareAlt {
    public static final ObjectTypeHolderJ Companion;

    public static final ObjectType type;

    static {
        Companion = ObjectTypeHolderJ.INSTANCE;
        type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
    }
}
