/*
 * Holds a title, slug and optional description as a value, with equality, hashing and text built
 * from all three fields.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

class OptionBlockAdapter(
    val title: String,
    val slug: String,
    val description: Optional<String?>
) {
    override fun equals(other: Any?): Boolean =
        this === other || other is OptionBlockAdapter && title == other.title && slug == other.slug && description == other.description

    /**
     * Folds the fields in declaration order with multiplier 31, so equal instances always share a
     * hash.
     */
    override fun hashCode(): Int =
        (title.hashCode() * 31 + slug.hashCode()) * 31 + description.hashCode()

    override fun toString(): String = "$OPEN$title$SEPARATOR_1$slug$SEPARATOR_2$description)"

    /**
     * Labels are decoded once when the companion initializes, then interleaved with field values
     * by toString.
     */
    companion object {
        private val OPEN = StringDecoder.decode("")
        private val SEPARATOR_1 = StringDecoder.decode("")
        private val SEPARATOR_2 = StringDecoder.decode("")
    }
}
