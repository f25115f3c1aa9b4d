package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeDefsAlpha {
    public static final UnionTypeHolderTwentyOne Companion = new UnionTypeHolderTwentyOne(null);
    public static final UnionType type = new UnionType(StringDecoder.decode(""), new ObjectType[]{ObjectTypeWithNodeAndSized.companion.getObjectType(), ObjectTypeTwoInterfaces.Companion.getObjectType(), UnionAlphaObjectType.Companion.getObjectType(), ObjectTypeTwoInterfacesThird.Companion.getObjectType(), ObjectTypeThreeInterfacesThird.Companion.getObjectType(), ObjectTypeHolder142.Companion.getObjectType(), ObjectTypeHolder40.Companion.getObjectType(), ObjectTypeTwoInterfacesSecond.Companion.getType(), ObjectTypeOneInterfaceNinth.Companion.getType(), ObjectTypeWithTwoInterfacesF.Companion.getType()});
}
