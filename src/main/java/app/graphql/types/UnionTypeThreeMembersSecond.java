package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeThreeMembersSecond {
    public static final UnionTypeThreeMembersSecondCompanion Companion = new UnionTypeThreeMembersSecondCompanion(null);
    public static final UnionType schemaType;

    static {
        ObjectType[] objectTypeArr = {PlainObjectTypeD.companion.getType(), ObjectTypeDefsXiTwo.Companion.getType(), ObjectTypeNoInterfacesFourth.Companion.getType()};
        String decode = StringDecoder.decode("");
        schemaType = new UnionType(decode, objectTypeArr);
    }
}
