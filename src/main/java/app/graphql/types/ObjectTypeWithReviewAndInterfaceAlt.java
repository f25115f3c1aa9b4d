package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithReviewAndInterfaceAlt {
    public static final CartTypeProvider Companion;

    public static final ObjectType type;

    static {
        Companion = new CartTypeProvider(null);
        type = new ObjectType(StringDecoder.decode(""), null, CollectionsKt.listOf(new InterfaceType[]{Timestamped.Companion.getType(), InterfaceBare.Companion.getType()}), 2, null);
    }
}
