/*
 * Returns (optional.hashCode() + i) * i2 with int wraparound; hash 7, i 0, i2 31 gives 217.
 */
package app.graphql.types;

import com.apollographql.apollo3.api.Optional;

public abstract class OptionalHasher {
    public static int hashOptional(Optional<?> optional, int i, int i2) {
        return (optional.hashCode() + i) * i2;
    }
}
