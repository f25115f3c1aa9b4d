/*
 * Appends the optional's string form ("null" when null), then c, and returns the builder's whole
 * contents.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.Optional;

public abstract class OptionalFormatter {
    public static String appendOptional(StringBuilder sb, Optional<?> optional, char c) {
        sb.append(optional);
        sb.append(c);
        return sb.toString();
    }
}
