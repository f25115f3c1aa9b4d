/*
 * Exposes a schema object type with no key fields and InterfaceBareFourth's type as its single
 * interface, next to a companion constructed here from null.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithEntityNinth {
    public static final MediaType Companion;

    public static final ObjectType type;

    static {
        Companion = new MediaType(null);
        type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), CollectionsKt.listOf(InterfaceBareFourth.Companion.getType()));
    }
}
