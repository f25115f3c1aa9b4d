package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeHolder44 {
    public static final UnionTypeHolder52 Companion = UnionTypeHolder52.INSTANCE;

    public static final UnionType type = new UnionType(StringDecoder.decode(""), new ObjectType[]{ObjectTypeHolder30.companion.getObjectType(), ObjectTypeWithListH.companion.getObjectType(), ObjectTypeHolder382.Companion.getObjectType(), ObjectTypeWithListE.Companion.getObjectType(), ObjectTypeOneInterfaceEighth.Companion.getObjectType(), ObjectTypeHolderCi.Companion.getObjectType(), ObjectTypeWithEntityAlt.Companion.getType(), ObjectTypeHolder162.Companion.getType(), ObjectTypeOneInterfaceThird.Companion.getType(),
        ObjectTypeHolderAm.companion.getObjectType(), ObjectTypeHolder45.Companion.getObjectType(), ObjectTypeWithEntityFifth.Companion.getObjectType(), ObjectTypeWithEntityEleventh.Companion.getObjectType(), ObjectTypeHolderAn.Companion.getObjectType(), ObjectTypeWithEntitySixth.Companion.getObjectType(), ObjectTypeWithListB.Companion.getObjectType(), ObjectTypeWithEntitySeventh.Companion.getObjectType(), ObjectTypeHolder47.Companion.getType(), ObjectTypeHolder41.Companion.getType(),
        ObjectTypeHolder39.Companion.getObjectType(), ObjectTypeWithEntityThird.Companion.getObjectType(), ObjectTypeOneInterfaceAlt.Companion.getObjectType(), ObjectTypeHolder122.Companion.getType(), ObjectTypeWithEntity.Companion.getType(), ObjectTypeWithEntityTenth.Companion.getType(), ObjectTypeWithEntityEighth.Companion.getType()});
}
