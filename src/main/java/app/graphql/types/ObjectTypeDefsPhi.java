/*
 * Holds one Apollo ObjectType built once at class load from a decoded name, with no key fields and
 * no interfaces.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class ObjectTypeDefsPhi {
    public static final ObjectTypeHolderZeroThree Companion = new ObjectTypeHolderZeroThree(null);
    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
}
