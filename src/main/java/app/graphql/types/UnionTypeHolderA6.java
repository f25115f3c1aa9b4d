/*
 * Builds one Apollo UnionType at class load over three member object types, in order:
 * ObjectTypeHolderC6, ObjectTypeDefsNu and the type from StringDecoder2's getObjectType. Reading
 * each companion initializes that class first. Companion is a new UnionTypeHolderZ5.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.ObjectType;
import com.apollographql.apollo3.api.UnionType;

public abstract class UnionTypeHolderA6 {
    public static final UnionTypeHolderZ5 Companion;
    public static final UnionType type;

    static {
        Companion = new UnionTypeHolderZ5(null);
        ObjectType[] members = new ObjectType[]{ObjectTypeHolderC6.Companion.getType(), ObjectTypeDefsNu.Companion.getType(), StringDecoder2.Companion.getObjectType()};
        String name = StringDecoder.decode("");
        type = new UnionType(name, members);
    }
}
