/*
 * Builds one Apollo UnionType at class initialization from a decoded name and ten member object
 * types.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeDefsAlpha {
    public static final UnionTypeHolderTwentyOne Companion = new UnionTypeHolderTwentyOne(null);
    /**
     * Each member is read from another class's Companion or companion getter, so every one of
     * those classes initializes before this field is assigned. The vararg array keeps the given
     * order, with ObjectTypeWithNodeAndSized first and ObjectTypeWithTwoInterfacesF last.
     */
    public static final UnionType type = new UnionType(StringDecoder.decode(""), new ObjectType[]{ObjectTypeWithNodeAndSized.Companion.getType(), ObjectTypeTwoInterfaces.Companion.getType(), UnionAlphaObjectType.Companion.getType(), ObjectTypeTwoInterfacesThird.Companion.getObjectType(), ObjectTypeThreeInterfacesThird.Companion.getType(), ObjectTypeHolder142.Companion.getObjectType(), ObjectTypeHolder40.Companion.getObjectType(), ObjectTypeTwoInterfacesSecond.Companion.getObjectType(), ObjectTypeOneInterfaceNinth.Companion.getObjectType(), ObjectTypeWithTwoInterfacesF.companion.getType()});
}
