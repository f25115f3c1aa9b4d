/*
 * Builds one Apollo UnionType at class initialization from a decoded name and four member object
 * types.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeDefsGammaTwo {
    public static final UnionTypeHolderGammaTwo Companion = new UnionTypeHolderGammaTwo(null);
    /**
     * Reading ObjectTypeDefsAlpha and ObjectTypeDefsUpsilon here initializes those classes, and
     * through them their interface classes. The member order is kept as written.
     */
    public static final UnionType type = new UnionType(StringDecoder.decode(""), new ObjectType[]{UnionGammaTwoObjectType.Companion.getType(), ObjectTypeWithTwoInterfaces.companion.getObjectType(), ObjectTypeDefsAlpha.Companion.getType(), ObjectTypeDefsUpsilon.Companion.getType()});
}
