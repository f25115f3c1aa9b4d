package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolder212 {
    public static final ObjectTypeHolder13 Companion = new ObjectTypeHolder13(null);

    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), null, CollectionsKt.listOf(new InterfaceType[]{InterfaceBareSecond.Companion.getType(), InterfaceTypeHolder22.Companion.getType(), InterfaceTypeBase.Companion.getType()}), 2, null);
}
