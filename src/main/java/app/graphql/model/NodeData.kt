/*
 * Holds a section entity's name and up to four optional fragments, with equality by value over all
 * five fields and a labelled text form. The companion fills the prefix and labels from
 * StringDecoder during class initialization, before any instance is built, so toString always
 * finds them set.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Fragment

// A server-driven entity of a section (read and written by FragmentSpreadAdapter): its type name and
// the fragment that matches that type.
class NodeData(
    val name: String,
    val first: ContentData2?,
    val second: FragmentPair?,
    val fourth: ResultData?,
    val fifth: ListingData?
) : Fragment.Data {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NodeData) return false
        // The required name is compared first, then each fragment by its own equals.
        if (name != other.name) return false
        if (first != other.first) return false
        if (second != other.second) return false
        if (fourth != other.fourth) return false
        if (fifth != other.fifth) return false
        return true
    }

    override fun hashCode(): Int {
        // For example, a name hash h with all four fragments null gives h*31^4 = 923521*h, wrapped
        // to Int.
        var result = name.hashCode()
        result = 31 * result + (first?.hashCode() ?: 0)
        result = 31 * result + (second?.hashCode() ?: 0)
        result = 31 * result + (fourth?.hashCode() ?: 0)
        result = 31 * result + (fifth?.hashCode() ?: 0)
        return result
    }

    /**
     * The labels follow the field order, first, second, fourth and fifth; a null fragment prints
     * as null.
     */
    override fun toString(): String = StringBuilder(toStringPrefix).append(name)
        .append(firstLabel).append(first)
        .append(secondLabel).append(second)
        .append(fourthLabel).append(fourth)
        .append(fifthLabel).append(fifth)
        .append(')').toString()

    companion object {
        lateinit var toStringPrefix: String
        lateinit var firstLabel: String
        lateinit var secondLabel: String
        lateinit var fourthLabel: String
        lateinit var fifthLabel: String

        fun initStrings(_static: Boolean) {
            // With true, the false pass runs first and the labels are then assigned again, so both
            // flags leave the same values.
            if (_static) initStrings(false)
            toStringPrefix = StringDecoder.decode("")
            firstLabel = StringDecoder.decode("")
            secondLabel = StringDecoder.decode("")
            fourthLabel = StringDecoder.decode("")
            fifthLabel = StringDecoder.decode("")
        }

        init {
            initStrings(false)
        }
    }
}
