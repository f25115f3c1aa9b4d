package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeDefsDelta {
    public static final UnionTypeHolderDelta Companion = new UnionTypeHolderDelta(null);
    public static final UnionType type = new UnionType(StringDecoder.decode(""), new ObjectType[]{ObjectTypeWithListA.Companion.getType(), ObjectTypeWithListM.Companion.getType(), ObjectTypeWithListG.Companion.getType()});
}
