package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeDefsBeta {
    public static final UnionTypeHolderBeta Companion = new UnionTypeHolderBeta(null);
    public static final UnionType type = new UnionType(StringDecoder.decode(""), new ObjectType[]{UnionBetaObjectType.Companion.getType(), ObjectTypeHolder49.Companion.getType(), ObjectTypeDefsLambdaTwo.Companion.getType()});
}
