package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeOneInterfaceFifth {
    public static final ObjectTypeOneInterfaceFifthCompanion Companion = new ObjectTypeOneInterfaceFifthCompanion(null);
    public static final ObjectType schemaType;

    static {
        List listOf = CollectionsKt.listOf(InterfaceTypeBase.Companion.getType());
        String decode = StringDecoder.decode("");
        schemaType = new ObjectType(decode, null, listOf, 2, null);
    }
}
