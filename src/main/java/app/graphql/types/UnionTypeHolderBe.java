/*
 * Builds one Apollo UnionType at class load over seven member object types, passed in the order
 * listed, from ObjectTypeBareTwentyFirst through ObjectTypeDefsAlphaTwo. Reading each companion
 * initializes that member's class before the union is built. Companion reuses the
 * UnionTypeHolderAe singleton.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeHolderBe {
    public static final UnionTypeHolderAe Companion;
    public static final UnionType type;

    static {
        Companion = UnionTypeHolderAe.INSTANCE;
        ObjectType[] members = new ObjectType[]{ObjectTypeBareTwentyFirst.Companion.getType(), ObjectTypeDefsRho.Companion.getType(), ObjectTypeDefsBetaTwo.Companion.getType(), PlainObjectTypeK.companion.getType(), ObjectTypeDefsEta.Companion.getType(), PlainObjectTypeE.companion.getType(), ObjectTypeDefsAlphaTwo.Companion.getType()};
        String name = StringDecoder.decode("");
        type = new UnionType(name, members);
    }
}
