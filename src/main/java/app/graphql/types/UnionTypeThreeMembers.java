/*
 * Builds a union type descriptor during static initialization that has three member object types,
 * with a CartUnionType as Companion.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeThreeMembers {
    public static final CartUnionType Companion = new CartUnionType(null);
    public static final UnionType schemaType;

    static {
        // Each Companion access initializes its class first if needed, and the array order is the
        // member order passed to UnionType.
        ObjectType[] objectTypeArr = {ObjectTypeBareFifth.Companion.getType(), ObjectTypeHolder252.Companion.getObjectType(), ObjectTypeNoInterfacesEighth.Companion.getObjectType()};
        String decode = StringDecoder.decode("");
        schemaType = new UnionType(decode, objectTypeArr);
    }
}
