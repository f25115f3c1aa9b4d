package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeDefsAlpha {
    public static final UnionTypeHolderAlpha Companion = new UnionTypeHolderAlpha(null);
    public static final UnionType type = new UnionType(StringDecoder.decode(""), new ObjectType[]{ObjectTypeWithNodeAndSized.Companion.getType(), ObjectTypeTwoInterfaces.Companion.getType(), UnionAlphaObjectType.Companion.getType(), ObjectTypeTwoInterfacesThird.Companion.getType(), ObjectTypeThreeInterfacesThird.Companion.getType(), ObjectTypeHolder142.Companion.getType(), ObjectTypeHolder40.Companion.getType(), ObjectTypeTwoInterfacesSecond.Companion.getType(), ObjectTypeOneInterfaceNinth.Companion.getType(), ObjectTypeWithTwoInterfacesF.Companion.getType()});
}
