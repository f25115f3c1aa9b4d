/*
 * Builds a union type descriptor during static initialization that has two member object types,
 * with a ResultUnionType as Companion.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeTwoMembersThird {
    public static final ResultUnionType Companion = new ResultUnionType(null);
    public static final UnionType schemaType;

    static {
        // Each Companion access initializes its class first if needed, and the members go to
        // UnionType in this order.
        ObjectType[] objectTypeArr = {ObjectTypeWithNodeThird.Companion.getObjectType(), Category.Companion.getObjectType()};
        String decode = StringDecoder.decode("");
        schemaType = new UnionType(decode, objectTypeArr);
    }
}
