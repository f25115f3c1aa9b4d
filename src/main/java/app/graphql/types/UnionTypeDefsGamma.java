package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeDefsGamma {
    public static final UnionTypeHolderGamma Companion = new UnionTypeHolderGamma(null);
    public static final UnionType type = new UnionType(StringDecoder.decode(""), new ObjectType[]{ObjectTypeDefsMuTwo.Companion.getType(), ObjectTypeHolder50.Companion.getType(), ObjectTypeHolder27.Companion.getType(), ObjectTypeWithComment.Companion.getType(), ObjectTypeOneInterface.Companion.getType(), UnionGammaObjectType.Companion.getType(), ObjectTypeOneInterfaceSixth.Companion.getType()});
}
