/*
 * Builds one Apollo UnionType during static initialization from a decoded name and three member
 * object types.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeDefsDelta {
    public static final UnionTypeHolderTwenty Companion = new UnionTypeHolderTwenty(null);
    /**
     * Each member is read from a lowercase companion getter, which initializes its class first.
     * The array keeps the order ObjectTypeWithListA, ObjectTypeWithListM, then
     * ObjectTypeWithListG.
     */
    public static final UnionType type = new UnionType(StringDecoder.decode(""), new ObjectType[]{ObjectTypeWithListA.companion.getObjectType(), ObjectTypeWithListM.companion.getType(), ObjectTypeWithListG.companion.getType()});
}
