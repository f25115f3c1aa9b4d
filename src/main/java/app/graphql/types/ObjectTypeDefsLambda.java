package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeDefsLambda {
    public static final ObjectTypeHolderLambda Companion = new ObjectTypeHolderLambda(null);
    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), null, CollectionsKt.listOf(new InterfaceType[]{InterfaceBareSecond.Companion.getType(), InterfaceTypeThird.Companion.getType(), InterfaceTypeHolder22.Companion.getType(), InterfaceTypeBase.Companion.getType()}), 2, null);
}
