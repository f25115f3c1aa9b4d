/*
 * Holds one Apollo union type of two object types, each read through a holder's Companion accessor
 * when this class initializes.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeHolder5 {
    public static final UnionTypeHolder3 Companion = UnionTypeHolder3.INSTANCE;

    public static final UnionType type = new UnionType(StringDecoder.decode(""), new ObjectType[]{ObjectTypeHolderBp.Companion.getType(), ObjectTypeBareSeventeenth.Companion.getObjectType()});
}
