/*
 * Holds one Apollo custom scalar type, built once at class load from two decoded strings.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.CustomScalarType;

public abstract class CustomScalarHolder33 {
    public static final CustomScalarHolder2 Companion = CustomScalarHolder2.INSTANCE;

    public static final CustomScalarType type = new CustomScalarType(StringDecoder.decode(""), StringDecoder.decode(""));
}
