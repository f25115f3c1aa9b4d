/*
 * Builds one Apollo UnionType at class initialization from a decoded name and three member object
 * types.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeDefsBeta {
    public static final UnionTypeHolderEight Companion = new UnionTypeHolderEight(null);
    /**
     * Each member comes from a Companion getter, initializing its class first. The array keeps the
     * order UnionBetaObjectType, ObjectTypeHolder49, then ObjectTypeDefsLambdaTwo.
     */
    public static final UnionType type = new UnionType(StringDecoder.decode(""), new ObjectType[]{UnionBetaObjectType.Companion.getType(), ObjectTypeHolder49.Companion.getObjectType(), ObjectTypeDefsLambdaTwo.Companion.getType()});
}
