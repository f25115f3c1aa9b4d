/*
 * Holds one media item's fields from a GraphQL fragment, with value-based equality over all eleven
 * properties. key and name are required, while every other property may be null. toString joins
 * the values with labels stored in the companion, which decodes them once when the class is
 * initialized, so the labels are set before any instance can call toString.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Fragment

class MediaItem(
        val key: String,
        val name: String,
        val description: String?,
        val isActive: Boolean?,
        val isPinned: Boolean?,
        val isHidden: Boolean?,
        val url: String?,
        val image: Url2?,
        val author: HandleHolder?,
        val stats: Stats?,
        val links: Links?
) : Fragment.Data {
    /**
     * Two items are equal only when every property matches; nested objects are compared through
     * their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaItem) return false

        if (key != other.key) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (isActive != other.isActive) return false
        if (isPinned != other.isPinned) return false
        if (isHidden != other.isHidden) return false
        if (url != other.url) return false
        if (image != other.image) return false
        if (author != other.author) return false
        if (stats != other.stats) return false
        if (links != other.links) return false

        return true
    }

    /**
     * Each step multiplies by 31 and adds the next hash, with 0 for a null property. For example,
     * if key hashes to 1, name to 2 and all nullable properties are null, the result is 33
     * multiplied by 31 nine more times.
     */
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (isActive?.hashCode() ?: 0)
        result = 31 * result + (isPinned?.hashCode() ?: 0)
        result = 31 * result + (isHidden?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + (stats?.hashCode() ?: 0)
        result = 31 * result + (links?.hashCode() ?: 0)
        return result
    }

    /**
     * Properties are appended in declaration order, each after its label; a null property is
     * written as the text null, and the output ends with a closing parenthesis.
     */
    override fun toString() = StringBuilder(toStringPrefix)
            .append(key)
            .append(labelB)
            .append(name)
            .append(labelC)
            .append(description)
            .append(labelD)
            .append(isActive)
            .append(labelE)
            .append(isPinned)
            .append(labelF)
            .append(isHidden)
            .append(labelG)
            .append(url)
            .append(labelH)
            .append(image)
            .append(labelI)
            .append(author)
            .append(labelJ)
            .append(stats)
            .append(labelK)
            .append(links)
            .append(')')
            .toString()

    /**
     * The labels are lateinit, so reading one before initConstants has run throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        private lateinit var labelJ: String
        private lateinit var labelH: String
        private lateinit var labelI: String
        private lateinit var labelD: String
        private lateinit var labelK: String
        private lateinit var toStringPrefix: String
        private lateinit var labelF: String
        private lateinit var labelE: String
        private lateinit var labelG: String
        private lateinit var labelB: String
        private lateinit var labelC: String

        // Runs when the class is initialized, so every label is assigned before the first
        // toString.
        init {
            initConstants(autoCall = false)
        }

        // Decodes the labels used by toString.
        @JvmStatic
        fun initConstants(autoCall: Boolean) {
            // With autoCall true the method first runs itself with false, so all labels are
            // assigned twice; with false they are assigned once.
            if (autoCall) initConstants(false)

            labelD = DetailAdapter.decode("")
            labelE = DetailAdapter.decode("")
            labelF = DetailAdapter.decode("")
            labelC = DetailAdapter.decode("")
            labelI = DetailAdapter.decode("")
            labelK = DetailAdapter.decode("")
            labelH = DetailAdapter.decode("")
            labelJ = DetailAdapter.decode("")
            labelG = DetailAdapter.decode("")
            toStringPrefix = DetailAdapter.decode("")
            labelB = DetailAdapter.decode("")
        }
    }
}
