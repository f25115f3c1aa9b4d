/*
 * Exposes a schema object type with a StringDecoder name, no key fields and no implemented
 * interfaces, created once at class load with a singleton companion.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeBareFifth {
    public static final ObjectTypeHolderNine Companion;

    public static final ObjectType type;

    static {
        Companion = ObjectTypeHolderNine.INSTANCE;
        type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
    }
}
