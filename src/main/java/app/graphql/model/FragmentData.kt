/*
 * Apollo Fragment.Data value that holds an arbitrary non-null value and a string, both exposed as
 * JVM fields. equals checks string before value, and hashCode combines them in that order as
 * string * 31 + value. toString builds the prefix, string, separator, value and ')' from companion
 * strings that are loaded when the companion initializes.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Fragment

class FragmentData(
  @JvmField val value: Any,
  @JvmField val string: String
) : Fragment.Data {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FragmentData) {
            return false
        }
        if ((this as FragmentData).string != other.string) {
            return false
        }
        // value is typed Any, so this uses the runtime class's equals; a value class with no
        // equals of its own compares by identity.
        if ((this as FragmentData).value != other.value) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Example: a string hashing to 2 and a value hashing to 5 give 2 * 31 + 5 = 67.
        return ((((this as FragmentData).string.hashCode()) * 31 + ((this as FragmentData).value.hashCode())))
    }

    override fun toString(): String {
        return StringBuilder(dataToStringPrefix).append((this as FragmentData).string).append(dataToStringSeparator).append((this as FragmentData).value).append(')').toString()
    }

    companion object {
        lateinit var stringParamMessage: String

        lateinit var dataToStringSeparator: String

        lateinit var dataToStringPrefix: String

        lateinit var objectParamMessage: String

        init {
            initConstants(false)
        }

        // Loads the encoded string constants; true loads them once more beforehand.
        @JvmStatic
        fun initConstants(init: Boolean) {
            if (init) initConstants(false)
            stringParamMessage = DetailAdapter.decode("")
            dataToStringSeparator = DetailAdapter.decode("")
            dataToStringPrefix = DetailAdapter.decode("")
            objectParamMessage = DetailAdapter.decode("")
        }
    }
}
