/*
 * Builds a union type descriptor during static initialization that has two member object types,
 * with a SearchResultUnionType as Companion.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeTwoMembers {
    public static final SearchResultUnionType Companion = new SearchResultUnionType(null);
    public static final UnionType schemaType;

    static {
        // Each Companion access initializes its class first if needed, and the members go to
        // UnionType in this order.
        ObjectType[] objectTypeArr = {ObjectTypeNoInterfacesFifth.Companion.getObjectType(), ObjectTypeBareSecond.Companion.getType()};
        String decode = StringDecoder.decode("");
        schemaType = new UnionType(decode, objectTypeArr);
    }
}
