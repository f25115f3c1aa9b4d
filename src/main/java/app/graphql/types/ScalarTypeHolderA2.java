/*
 * Builds one Apollo CustomScalarType at class load, taking both constructor arguments from
 * StringDecoder, beside a newly constructed TypeHolderZ companion.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.CustomScalarType;

public abstract class ScalarTypeHolderA2 {
    public static final TypeHolderZ Companion;
    public static final CustomScalarType type;

    static {
        Companion = new TypeHolderZ(null);
        String name = StringDecoder.decode("");
        type = new CustomScalarType(name, StringDecoder.decode(""));
    }
}
