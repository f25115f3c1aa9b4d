package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeHolderCk {
    public static final ObjectTypeHolderBk Companion;
    public static final ObjectType type;

    static {
        Companion = new ObjectTypeHolderBk(null);
        List interfaces = CollectionsKt.listOf(new InterfaceType[]{InterfaceBareSixth.Companion.getType(), InterfaceTypeHolder4.Companion.getType(), InterfaceBare.Companion.getType()});
        String name = SchemaStrings.decode("");
        type = new ObjectType(name, null, interfaces, 2, null);
    }
}
