/*
 * Bundles the filter, sort, paging, cursor, scope and tag arguments of a product query as an
 * immutable value. Every field is an Optional, so an absent argument and an explicit null stay
 * distinct, and equality, hashing and text each cover all seven fields.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

class ProductQueryInput(
    val filter: Optional<ProductFilterInput?>,
    val sort: Optional<ProductSortInput?>,
    val limit: Optional<Int?>,
    val offset: Optional<Int?>,
    val cursor: Optional<String?>,
    val scope: Optional<ContentScope?>,
    val tags: Optional<List<String?>?>
) {
    override fun equals(other: Any?): Boolean =
        this === other || other is ProductQueryInput &&
                filter == other.filter &&
                sort == other.sort &&
                limit == other.limit &&
                offset == other.offset &&
                cursor == other.cursor &&
                scope == other.scope &&
                tags == other.tags

    /**
     * Folds the fields in order with multiplier 31, and tags is added without a final multiply.
     * For example, if filter hashes to 1 and all the others to 0, the result is 31^6 = 887503681.
     * Larger values wrap silently in Int arithmetic.
     */
    override fun hashCode(): Int {
        var h = 31 * filter.hashCode()
        h = (h + sort.hashCode()) * 31
        h = (h + limit.hashCode()) * 31
        h = (h + offset.hashCode()) * 31
        h = (h + cursor.hashCode()) * 31
        h = (h + scope.hashCode()) * 31
        return h + tags.hashCode()
    }

    /**
     * Field values are interleaved with labels decoded in the companion, with tags after CLOSE and
     * a closing parenthesis at the end.
     */
    override fun toString(): String = "$OPEN$filter$SEP_FILTER$sort$SEP_SORT$limit$SEP_LIM$offset$SEP_OFF$cursor$SEP_CUR$scope$CLOSE$tags)"

    companion object {
        private val OPEN = StringDecoder.decode("")
        private val SEP_FILTER = StringDecoder.decode("")
        private val SEP_SORT = StringDecoder.decode("")
        private val SEP_LIM = StringDecoder.decode("")
        private val SEP_OFF = StringDecoder.decode("")
        private val SEP_CUR = StringDecoder.decode("")
        private val CLOSE = StringDecoder.decode("")
    }
}
