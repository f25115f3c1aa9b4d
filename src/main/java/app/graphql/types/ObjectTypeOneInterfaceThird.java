package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeOneInterfaceThird {
    public static final ObjectTypeOneInterfaceThirdCompanion Companion = new ObjectTypeOneInterfaceThirdCompanion(null);
    public static final ObjectType schemaType;

    static {
        List listOf = CollectionsKt.listOf(InterfaceTypeFourth.Companion.getType());
        String decode = StringDecoder.decode("");
        schemaType = new ObjectType(decode, null, listOf, 2, null);
    }
}
