package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeHolder44 {
    public static final UnionTypeHolder52 Companion = new UnionTypeHolder52(null);

    public static final UnionType type = new UnionType(StringDecoder.decode(""), new ObjectType[]{ObjectTypeHolder30.Companion.getType(), ObjectTypeWithListH.Companion.getType(), ObjectTypeHolder382.Companion.getType(), ObjectTypeWithListE.Companion.getType(), ObjectTypeOneInterfaceEighth.Companion.getType(), ObjectTypeHolderCi.Companion.getType(), ObjectTypeWithEntityAlt.Companion.getType(), ObjectTypeHolder162.Companion.getType(), ObjectTypeOneInterfaceThird.Companion.getType(),
        ObjectTypeHolderAm.Companion.getType(), ObjectTypeHolder45.Companion.getType(), ObjectTypeWithEntityFifth.Companion.getType(), ObjectTypeWithEntityEleventh.Companion.getType(), ObjectTypeHolderAn.Companion.getType(), ObjectTypeWithEntitySixth.Companion.getType(), ObjectTypeWithListB.Companion.getType(), ObjectTypeWithEntitySeventh.Companion.getType(), ObjectTypeHolder47.Companion.getType(), ObjectTypeHolder41.Companion.getType(),
        ObjectTypeHolder39.Companion.getType(), ObjectTypeWithEntityThird.Companion.getType(), ObjectTypeOneInterfaceAlt.Companion.getType(), ObjectTypeHolder122.Companion.getType(), ObjectTypeWithEntity.Companion.getType(), ObjectTypeWithEntityTenth.Companion.getType(), ObjectTypeWithEntityEighth.Companion.getType()});
}
