/*
 * Holds the fields of a GraphQL fragment result as a Fragment.Data value: id, rating, title,
 * optional subtitle and tags, an icon holder and an owner wrapper. equals compares all seven
 * fields in declaration order, and hashCode folds the same seven into one Int. toString joins the
 * fields with suffix texts that the companion decodes. The fields are @JvmField, so Java code
 * reads them directly without getters.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Fragment
import hashing.HashCombiner
import hashing.HashCombiner2

class ItemData(
    @JvmField val id: String,
    @JvmField val rating: Int,
    @JvmField val title: String,
    @JvmField val subtitle: String?,
    @JvmField val tags: List<String?>?,
    @JvmField val icon: ValueHolderData,
    @JvmField val owner: FragmentDataWrapper
) : Fragment.Data {
    companion object {
        lateinit var subtitleSuffix: String
        lateinit var tagsSuffix: String
        lateinit var toStringHead: String
        lateinit var iconCheckLabel: String
        lateinit var iconSuffix: String
        lateinit var ratingSuffix: String
        lateinit var idCheckLabel: String
        lateinit var titleCheckLabel: String
        lateinit var idSuffix: String
        lateinit var titleSuffix: String
        lateinit var ownerCheckLabel: String

        init {
            initStrings(false)
        }

        // Loads the decoded texts; passing true loads them twice.
        @JvmStatic
        fun initStrings(reinit: Boolean) {
            if (reinit) {
                initStrings(false)
            }
            subtitleSuffix = StringDecoder.decode("")
            tagsSuffix = StringDecoder.decode("")
            toStringHead = StringDecoder.decode("")
            iconCheckLabel = StringDecoder.decode("")
            iconSuffix = StringDecoder.decode("")
            ratingSuffix = StringDecoder.decode("")
            idCheckLabel = StringDecoder.decode("")
            titleCheckLabel = StringDecoder.decode("")
            idSuffix = StringDecoder.decode("")
            titleSuffix = StringDecoder.decode("")
            ownerCheckLabel = StringDecoder.decode("")
        }
    }

    override fun hashCode(): Int {
        // The id hash is multiplied by 31 first, so each later step adds the next field to a value
        // that is already scaled.
        var result = id.hashCode() * 31
        // HashCombiner and HashCombiner2 receive the field, the running result and 31, and the
        // combining rule lives in those helpers.
        result = HashCombiner.update(rating, result, 31)
        result = HashCombiner2.update(title, result, 31)
        // From here each nullable field adds its hash (0 for null), and then the sum is multiplied
        // by 31. For example, a null subtitle only multiplies the running result by 31.
        result = (result + (subtitle?.hashCode() ?: 0)) * 31
        result = (result + (tags?.hashCode() ?: 0)) * 31
        result = (result + icon.hashCode()) * 31
        // The owner hash is added last with no further multiply, which ends the fold.
        return owner.hashCode() + result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemData) return false

        val that = other

        if (this.id != that.id) {
            return false
        }

        if (this.rating != that.rating) {
            return false
        }

        if (this.title != that.title) {
            return false
        }

        if (this.subtitle != that.subtitle) {
            return false
        }

        // List equality is element-wise, so tags lists holding the same strings in the same order,
        // nulls included, compare equal.
        if (this.tags != that.tags) {
            return false
        }

        if (this.icon != that.icon) {
            return false
        }

        if (this.owner != that.owner) {
            return false
        }
        return true
    }

    override fun toString(): String {
        // Each field is followed by its own suffix text, except owner, which is followed by a
        // literal ')'.
        return toStringHead + id + idSuffix + rating + ratingSuffix + title + titleSuffix + subtitle + subtitleSuffix + tags + tagsSuffix + icon + iconSuffix + owner + ')'
    }
}
