/*
 * Builds one Apollo UnionType at class load over two member object types, in order:
 * ObjectTypeHolderD8 then ObjectTypeDefsKappaTwo. Reading their companions initializes both
 * classes first. Companion reuses the UnionTypeHolderA8 singleton.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeHolderB8 {
    public static final UnionTypeHolderA8 Companion;
    public static final UnionType type;

    static {
        Companion = UnionTypeHolderA8.INSTANCE;
        ObjectType[] members = new ObjectType[]{ObjectTypeHolderD8.Companion.getType(), ObjectTypeDefsKappaTwo.Companion.getType()};
        String name = StringDecoder.decode("");
        type = new UnionType(name, members);
    }
}
