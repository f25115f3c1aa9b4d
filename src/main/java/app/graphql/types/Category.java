package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;

public abstract class Category {
    public static final ArticleTypeProvider Companion;

    public static final ObjectType type;

    static {
        Companion = new ArticleTypeProvider(null);
        type = new ObjectType(StringDecoder.decode(""), null, null, 6, null);
    }
}
