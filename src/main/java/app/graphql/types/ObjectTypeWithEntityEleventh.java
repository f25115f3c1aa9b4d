/*
 * Exposes a schema object type whose sole implemented interface is InterfaceTypeBase's type, read
 * at class load, paired with a companion constructed here from null.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithEntityEleventh {
    public static final RatingType Companion;

    public static final ObjectType type;

    static {
        Companion = new RatingType(null);
        type = new ObjectType(StringDecoder.decode(""), kotlin.collections.CollectionsKt.emptyList(), CollectionsKt.listOf(InterfaceTypeBase.Companion.getType()));
    }
}
