package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeDefsDeltaTwo {
    public static final ObjectTypeHolderDeltaTwo Companion = new ObjectTypeHolderDeltaTwo(null);
    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), null, CollectionsKt.listOf(new InterfaceType[]{InterfaceTypeBase.Companion.getType(), InterfaceTypeHolder31.Companion.getType(), InterfaceBare.Companion.getType()}), 2, null);
}
