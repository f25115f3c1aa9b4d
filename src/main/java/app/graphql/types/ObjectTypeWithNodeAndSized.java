package app.graphql.types;

import com.apollographql.apollo3.api.InterfaceType;
import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithNodeAndSized {
    public static final ObjectTypeHolderL Companion;

    public static final ObjectType type;

    static {
        Companion = new ObjectTypeHolderL(null);
        type = new ObjectType(StringDecoder.decode(""), null, CollectionsKt.listOf(new InterfaceType[]{Node.Companion.getType(), Sized.Companion.getType()}), 2, null);
    }
}
