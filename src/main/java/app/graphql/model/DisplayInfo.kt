/*
 * Holds an optional id, display name and displayability flag, with equality, hashing and text form
 * over all three. The companion fills the prefix and two separators at class load through
 * initStrings.
 */
package app.graphql.model

class DisplayInfo(
    id: Int?,
    displayName: String?,
    isDisplayable: Boolean?,
) {
    val id: Int?

    val displayName: String?

    val displayable: Boolean?

    init {
        this.id = id
        this.displayName = displayName
        // The constructor parameter isDisplayable is stored under the name displayable.
        this.displayable = isDisplayable
    }

    override fun toString(): String {
        // The format is prefix, id, first separator, displayName, second separator, displayable,
        // then ')'; null values print as null.
        return StringBuilder(toStringPrefix).append(
            id
        ).append(toStringSeparator1).append(
            displayName
        ).append(toStringSeparator2).append(
            displayable
        ).append(')').toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DisplayInfo) {
            return false
        }

        if(id != other.id){
            return false
        }
        if(displayName != other.displayName){
            return false
        }
        if(displayable != other.displayable){
            return false
        }
        return true
    }

    override fun hashCode(): kotlin.Int {
        // Each nullable hashCode gives 0 for null. With id 1 and the others null: 1*31 = 31, plus
        // 0, times 31 = 961, plus 0 = 961.
        var result = id.hashCode() ?: 0
        result *= 31
        result += (displayName.hashCode() ?: 0)
        result *= 31
        return result + (displayable.hashCode() ?: 0)
    }

    companion object {
        private lateinit var toStringPrefix: String

        private lateinit var toStringSeparator1: String

        private lateinit var toStringSeparator2: String

        init {
            initStrings()
        }

        @JvmStatic
        fun initStrings(v: Boolean = false) {
            if (v) {
                this.initStrings(false)
            }
            toStringPrefix = DetailAdapter.decode("")
            toStringSeparator1 = DetailAdapter.decode("")
            toStringSeparator2 = DetailAdapter.decode("")
        }
    }
}
