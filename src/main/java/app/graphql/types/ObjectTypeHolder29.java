/*
 * Holds one Apollo object type, built at class load from a decoded name with no key fields and no
 * interfaces.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeHolder29 {
    public static final ObjectTypeHolder20 Companion = ObjectTypeHolder20.INSTANCE;

    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
}
