package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeThreeInterfacesSixth {
    public static final ObjectTypeThreeInterfacesSixthCompanion Companion = new ObjectTypeThreeInterfacesSixthCompanion(null);
    public static final ObjectType schemaType;

    static {
        List list = CollectionsKt.listOf(new InterfaceType[]{InterfaceBareSecond.Companion.getType(), InterfaceTypeHolder22.Companion.getType(), InterfaceTypeBase.Companion.getType()});
        String decode = StringDecoder.decode("");
        schemaType = new ObjectType(decode, null, list, 2, null);
    }
}
