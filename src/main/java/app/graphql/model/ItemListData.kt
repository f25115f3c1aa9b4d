/*
 * Holds a fragment's section and its item list, compares them by value, and builds a text form
 * from labels kept in the companion.
 */
package app.graphql.model

import app.graphql.model.ItemJoiner
import com.apollographql.apollo3.api.Fragment

class ItemListData(
    val section: FragmentAdapterB,
    val items: List<NodeHolder5>,
) : Fragment.Data {
    companion object {

        /**
         * The companion's init block runs initStrings, so the lateinit labels are set on first
         * access to the companion and toString never reads them unset.
         */
        init {
            initStrings(false)
        }

        lateinit var itemsLabel:String
        lateinit var itemsParamName: String
        lateinit var sectionParamName: String
        lateinit var headerPrefix: String
        fun initStrings(useObsession: Boolean) {
            // With true, the method first calls itself with false and then assigns every label
            // again, so the result matches a call with false.
            if (useObsession) { initStrings(false) }
            itemsLabel = DetailAdapter.decode("")
            itemsParamName = DetailAdapter.decode("")
            sectionParamName = DetailAdapter.decode("")
            headerPrefix = DetailAdapter.decode("")
        }
    }
    override fun toString(): String {
        // The builder holds headerPrefix, the section and itemsLabel before ItemJoiner receives it
        // together with the items and the closing parenthesis.
        return ItemJoiner.join(
            StringBuilder(headerPrefix).append(section).append(itemsLabel), items, ')'
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemListData) return false

        if (section != other.section) return false
        if (!(items == other.items)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = section.hashCode()
        // Example: a section hash of s and an items hash of i give 31*s + i.
        result = 31 * result + items.hashCode()
        return result
    }
}
