/*
 * Builds an object type descriptor during static initialization that implements three interfaces,
 * with an AuthorType2 as Companion.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeThreeInterfacesAlt {
    public static final AuthorType2 Companion = new AuthorType2(null);
    public static final ObjectType schemaType;

    static {
        // The middle entry comes from a lower-case companion field; every access initializes its
        // class first if needed, and the array order is kept.
        List list = CollectionsKt.listOf(new InterfaceType[]{InterfaceTypeBase.Companion.getType(), PlainInterfaceTypeB.companion.getType(), InterfaceTypeHolder6.Companion.getInterfaceType()});
        String decode = StringDecoder.decode("");
        schemaType = new ObjectType(decode, kotlin.collections.CollectionsKt.emptyList(), list);
    }
}
