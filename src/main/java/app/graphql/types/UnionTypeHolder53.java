/*
 * Holds one Apollo union type of three object types, each read through a holder's companion
 * accessor when this class initializes.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeHolder53 {
    public static final UnionTypeHolder Companion = UnionTypeHolder.INSTANCE;

    public static final UnionType type = new UnionType(StringDecoder.decode(""), new ObjectType[]{ObjectTypeBareSeventh.Companion.getType(), ObjectTypeWithListI.companion.getType(), ObjectTypeDefsAlpha.Companion.getType()});
}
