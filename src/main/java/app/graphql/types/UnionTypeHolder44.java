/*
 * Holds one Apollo union type whose twenty-six member object types are each read through a
 * holder's companion accessor when this class initializes; seven members come from numbered
 * holders whose types implement InterfaceTypeFourth.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeHolder44 {
    public static final UnionTypeHolder52 Companion = UnionTypeHolder52.INSTANCE;

    /**
     * The array becomes the union's member list in the order written, so reordering changes member
     * order; each member's holder class is initialized, and any interfaces it implements are
     * built, before this array is complete.
     */
    public static final UnionType type = new UnionType(StringDecoder.decode(""), new ObjectType[]{ObjectTypeHolder30.Companion.getObjectType(), ObjectTypeWithListH.companion.getType(), ObjectTypeHolder382.Companion.getObjectType(), ObjectTypeWithListE.companion.getType(), ObjectTypeOneInterfaceEighth.Companion.getObjectType(), ObjectTypeHolderCi.Companion.getType(), ObjectTypeWithEntityAlt.Companion.getType(), ObjectTypeHolder162.Companion.getObjectType(), ObjectTypeOneInterfaceThird.Companion.getObjectType(),
        ObjectTypeHolderAm.Companion.getType(), ObjectTypeHolder45.Companion.getObjectType(), ObjectTypeWithEntityFifth.Companion.getObjectType(), ObjectTypeWithEntityEleventh.Companion.getType(), ObjectTypeHolderAn.Companion.getObjectType(), ObjectTypeWithEntitySixth.Companion.getObjectType(), ObjectTypeWithListB.companion.getObjectType(), ObjectTypeWithEntitySeventh.Companion.getType(), ObjectTypeHolder47.Companion.getObjectType(), ObjectTypeHolder41.Companion.getObjectType(),
        ObjectTypeHolder39.Companion.getObjectType(), ObjectTypeWithEntityThird.Companion.getObjectType(), ObjectTypeOneInterfaceAlt.Companion.getType(), ObjectTypeHolder122.Companion.getObjectType(), ObjectTypeWithEntity.Companion.getType(), ObjectTypeWithEntityTenth.Companion.getType(), ObjectTypeWithEntityEighth.Companion.getType()});
}
