package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeHolder53 {
    public static final UnionTypeHolder Companion = new UnionTypeHolder(null);

    public static final UnionType type = new UnionType(StringDecoder.decode(""), new ObjectType[]{ObjectTypeBareSeventh.Companion.getType(), ObjectTypeWithListI.Companion.getType(), ObjectTypeDefsAlpha.Companion.getType()});
}
