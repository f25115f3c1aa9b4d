/*
 * Builds a union type descriptor during static initialization that has three member object types;
 * Companion is the holder singleton.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeThreeMembersAlt {
    public static final UnionTypeThreeMembersAltHolder Companion = UnionTypeThreeMembersAltHolder.INSTANCE;
    public static final UnionType schemaType;

    static {
        // Accessing each companion field initializes its class first if needed, and UnionType
        // receives the members in this order.
        ObjectType[] objectTypeArr = {PlainObjectTypeB.companion.getObjectType(), ObjectTypeBareEighteenth.Companion.getType(), ObjectTypeBareTwelfth.Companion.getObjectType()};
        String decode = StringDecoder.decode("");
        schemaType = new UnionType(decode, objectTypeArr);
    }
}
