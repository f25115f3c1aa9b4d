package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeThreeInterfacesFourth {
    public static final ObjectTypeThreeInterfacesFourthCompanion Companion = new ObjectTypeThreeInterfacesFourthCompanion(null);
    public static final ObjectType schemaType;

    static {
        List list = CollectionsKt.listOf(new InterfaceType[]{InterfaceBareSixth.Companion.getType(), InterfaceTypeHolder4.Companion.getType(), InterfaceBare.Companion.getType()});
        String decode = StringDecoder.decode("");
        schemaType = new ObjectType(decode, null, list, 2, null);
    }
}
