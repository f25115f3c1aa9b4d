/*
 * Builds one Apollo CustomScalarType at class load, taking both constructor arguments from
 * StringDecoder, beside a newly constructed ScalarTypeHolderZ companion.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.CustomScalarType;

public abstract class ScalarTypeHolderA1 {
    public static final ScalarTypeHolderZ Companion;
    public static final CustomScalarType type;

    static {
        Companion = new ScalarTypeHolderZ(null);
        String name = StringDecoder.decode("");
        type = new CustomScalarType(name, StringDecoder.decode(""));
    }
}
