package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

import kotlin.collections.CollectionsKt;

public abstract class ObjectTypeWithEntityFifth {
    public static final BrandTypeProvider Companion;

    public static final ObjectType type;

    static {
        Companion = new BrandTypeProvider(null);
        type = new ObjectType(StringDecoder.decode(""), null, CollectionsKt.listOf(Entity.Companion.getType()), 2, null);
    }
}
