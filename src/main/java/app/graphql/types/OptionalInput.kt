/*
 * Wraps a present Optional as a value whose equality and hashing depend solely on it.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

class OptionalInput<out T>(value: Optional.Present<T>) {

    /**
     * Typed as the wider Optional even though the constructor accepts only Optional.Present.
     */
    val value: Optional<T> = value

    override fun equals(other: Any?): Boolean =
        this === other || other is OptionalInput<*> && value == other.value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "$OPEN$value)"

    companion object {
        private val OPEN = StringDecoder.decode("")
    }
}
