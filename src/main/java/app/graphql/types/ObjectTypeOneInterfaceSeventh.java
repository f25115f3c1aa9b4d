package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeOneInterfaceSeventh {
    public static final ObjectTypeOneInterfaceSeventhCompanion Companion = new ObjectTypeOneInterfaceSeventhCompanion(null);
    public static final ObjectType schemaType;

    static {
        List listOf = CollectionsKt.listOf(InterfaceBare.Companion.getType());
        String decode = StringDecoder.decode("");
        schemaType = new ObjectType(decode, null, listOf, 2, null);
    }
}
