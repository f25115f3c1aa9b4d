/*
 * Holds one Apollo custom scalar type, created a single time at class load from two decoded
 * strings.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.CustomScalarType;

public abstract class CustomScalarHolder56 {
    public static final CustomScalarTypeHolder Companion = CustomScalarTypeHolder.INSTANCE;

    public static final CustomScalarType type = new CustomScalarType(StringDecoder.decode(""), StringDecoder.decode(""));
}
