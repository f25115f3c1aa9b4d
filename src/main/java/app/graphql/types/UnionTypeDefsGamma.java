/*
 * Builds one Apollo UnionType at class initialization from a decoded name and seven member object
 * types.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeDefsGamma {
    public static final UnionTypeHolderNineteen Companion = new UnionTypeHolderNineteen(null);
    /**
     * Each member comes from another class's Companion getter, so each of those classes
     * initializes before this field is set. The array keeps the given order, starting with
     * ObjectTypeDefsMuTwo and ending with ObjectTypeOneInterfaceSixth.
     */
    public static final UnionType type = new UnionType(StringDecoder.decode(""), new ObjectType[]{ObjectTypeDefsMuTwo.Companion.getObjectType(), ObjectTypeHolder50.Companion.getObjectType(), ObjectTypeHolder27.Companion.getObjectType(), ObjectTypeWithComment.Companion.getType(), ObjectTypeOneInterface.Companion.getType(), UnionGammaObjectType.Companion.getType(), ObjectTypeOneInterfaceSixth.Companion.getObjectType()});
}
