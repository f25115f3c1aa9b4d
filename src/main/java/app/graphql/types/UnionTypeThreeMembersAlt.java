package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeThreeMembersAlt {
    public static final UnionTypeThreeMembersAltCompanion Companion = new UnionTypeThreeMembersAltCompanion(null);
    public static final UnionType schemaType;

    static {
        ObjectType[] objectTypeArr = {PlainObjectTypeB.companion.getType(), ObjectTypeBareEighteenth.Companion.getType(), ObjectTypeBareTwelfth.Companion.getType()};
        String decode = StringDecoder.decode("");
        schemaType = new UnionType(decode, objectTypeArr);
    }
}
