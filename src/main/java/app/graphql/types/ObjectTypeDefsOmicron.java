package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeDefsOmicron {
    public static final ObjectTypeHolderOmicron Companion = new ObjectTypeHolderOmicron(null);
    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), null, CollectionsKt.listOf(new InterfaceType[]{InterfaceBareThird.Companion.getType(), InterfaceTypeBase.Companion.getType()}), 2, null);
}
