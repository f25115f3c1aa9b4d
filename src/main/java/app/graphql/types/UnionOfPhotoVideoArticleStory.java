/*
 * Exposes a schema union type whose four member object types are read from other classes'
 * companions in order; each read initializes that class before the union is built, beside a
 * singleton companion.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionOfPhotoVideoArticleStory {
    public static final UnionTypeHolderSeven Companion;

    public static final UnionType type;

    static {
        Companion = UnionTypeHolderSeven.INSTANCE;
        type = new UnionType(StringDecoder.decode(""), new ObjectType[]{ExtraFieldAdapter.Companion.getType(), Record.Companion.getType(), Article.Companion.getType(), Story.Companion.getType()});
    }
}
