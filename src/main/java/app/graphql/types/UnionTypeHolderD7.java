/*
 * Builds one Apollo UnionType at class load over two member object types, in order:
 * ObjectTypeDefsXi then ObjectTypeHolderB7. Reading their companions initializes both classes
 * first. Companion reuses the UnionTypeHolderC7 singleton.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeHolderD7 {
    public static final UnionTypeHolderC7 Companion;
    public static final UnionType type;

    static {
        Companion = UnionTypeHolderC7.INSTANCE;
        ObjectType[] members = new ObjectType[]{ObjectTypeDefsXi.Companion.getType(), ObjectTypeHolderB7.Companion.getType()};
        String name = StringDecoder.decode("");
        type = new UnionType(name, members);
    }
}
