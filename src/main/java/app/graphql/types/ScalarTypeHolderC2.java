/*
 * Builds one Apollo CustomScalarType at class load, taking both constructor arguments from
 * StringDecoder, and reuses the CustomScalarHolderB2 singleton as Companion.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.CustomScalarType;

public abstract class ScalarTypeHolderC2 {
    public static final CustomScalarHolderB2 Companion;
    public static final CustomScalarType type;

    static {
        Companion = CustomScalarHolderB2.INSTANCE;
        String name = StringDecoder.decode("");
        type = new CustomScalarType(name, StringDecoder.decode(""));
    }
}
