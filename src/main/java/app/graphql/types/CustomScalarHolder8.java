/*
 * Holds one Apollo custom scalar type, built once at class load from two decoded strings.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.CustomScalarType;

public abstract class CustomScalarHolder8 {
    public static final CustomScalarHolder1 Companion = CustomScalarHolder1.INSTANCE;

    public static final CustomScalarType type = new CustomScalarType(StringDecoder.decode(""), StringDecoder.decode(""));
}
