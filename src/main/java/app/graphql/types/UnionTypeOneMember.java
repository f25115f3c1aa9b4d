/*
 * Builds a GraphQL union type descriptor during static initialization that has exactly one member
 * object type.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeOneMember {
    public static final UnionTypeOneMemberHolder Companion = UnionTypeOneMemberHolder.INSTANCE;
    public static final UnionType schemaType;

    static {
        // Reading that companion field initializes ObjectTypeWithTwoInterfacesD first if it has
        // not yet run.
        ObjectType[] objectTypeArr = {ObjectTypeWithTwoInterfacesD.companion.getType()};
        String decode = StringDecoder.decode("");
        schemaType = new UnionType(decode, objectTypeArr);
    }
}
