package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolder32 {
    public static final ObjectTypeHolder1 Companion = new ObjectTypeHolder1(null);

    public static final ObjectType type = new ObjectType(StringDecoder.decode(""), null, CollectionsKt.listOf(new InterfaceType[]{InterfaceBareSixth.Companion.getType(), InterfaceTypeHolder4.Companion.getType(), InterfaceBare.Companion.getType()}), 2, null);
}
