/*
 * Fragment data holding a title, an owner button and a nullable list of nullable items, with value
 * equality over all three. The list is compared by List equality, so both the order and each
 * element count. toString writes the prefix, title, owner and two separators, then passes the list
 * and the closing ')' to ItemJoiner.join.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Fragment

class ListingData(
    val title: String?,
    val owner: ButtonData?,
    val items: List<PinotButtonItem?>?
) : Fragment.Data {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListingData) return false
        if (title != other.title) return false
        if (owner != other.owner) return false
        if (items != other.items) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (owner?.hashCode() ?: 0)
        // A null list hashes to 0, while an empty list has the List hash of 1, so the two give
        // different results.
        result = 31 * result + (items?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder(toStringPrefix)
        sb.append(title)
        sb.append(separatorBefore)
        sb.append(owner)
        sb.append(separatorAfter)
        return ItemJoiner.join(sb, items, ')')
    }

    companion object {
        lateinit var separatorAfter: String

        lateinit var separatorBefore: String

        lateinit var toStringPrefix: String

        fun initStrings(_static: Boolean) {
            if (_static) initStrings(false)
            toStringPrefix = StringDecoder.decode("")
            separatorBefore = StringDecoder.decode("")
            separatorAfter = StringDecoder.decode("")
        }

        init {
            initStrings(false)
        }
    }
}
