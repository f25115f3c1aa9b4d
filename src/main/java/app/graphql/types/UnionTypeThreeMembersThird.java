/*
 * Builds a union type descriptor during static initialization that has three member object types;
 * Companion is the holder singleton.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeThreeMembersThird {
    public static final UnionTypeThreeMembersThirdHolder Companion = UnionTypeThreeMembersThirdHolder.INSTANCE;
    public static final UnionType schemaType;

    static {
        // Each companion access initializes its class first if needed, and the members keep this
        // array order.
        ObjectType[] objectTypeArr = {PlainObjectTypeH.companion.getType(), ObjectTypeDefsNu.Companion.getType(), ObjectTypeBare.Companion.getType()};
        String decode = StringDecoder.decode("");
        schemaType = new UnionType(decode, objectTypeArr);
    }
}
