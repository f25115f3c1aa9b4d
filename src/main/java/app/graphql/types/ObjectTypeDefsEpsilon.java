package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeDefsEpsilon {
    public static final ObjectTypeHolderEpsilon Companion = new ObjectTypeHolderEpsilon(null);
    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), null, CollectionsKt.listOf(new InterfaceType[]{InterfaceTypeBase.Companion.getType(), EpsilonInterfaceType.Companion.getType()}), 2, null);
}
