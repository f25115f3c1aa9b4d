/*
 * Holds one Apollo union type of two object types, each read through a holder's Companion accessor
 * when this class initializes.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeHolder12 {
    public static final UnionTypeHolder1 Companion = UnionTypeHolder1.INSTANCE;

    public static final UnionType type = new UnionType(StringDecoder.decode(""), new ObjectType[]{ObjectTypeHolder28.Companion.getObjectType(), ObjectTypeDefsNuTwo.Companion.getType()});
}
