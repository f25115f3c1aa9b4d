/*
 * Fragment data with a non-null name, a value of type Any and a Base64Data payload, compared field
 * by field in that order. The text form is the prefix, then name, value and payload split by two
 * separators, ending in ')'. The companion sets all of its strings once, when the class loads.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Fragment

class VariantData(
    val name: String,
    val value: Any,
    val payload: Base64Data
) : Fragment.Data {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VariantData) return false
        if (name != other.name) return false
        // Because value is typed Any, that object's own equals decides whether two instances match
        // here.
        if (value != other.value) return false
        if (payload != other.payload) return false
        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + value.hashCode()
        // For hashes 1, 2 and 3 this gives (1*31+2)*31+3 = 1026, so changing the order of the
        // fields changes the hash.
        result = 31 * result + payload.hashCode()
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder(toStringPrefix)
        sb.append(name)
        sb.append(separatorAB)
        sb.append(value)
        sb.append(separatorBC)
        sb.append(payload)
        sb.append(')')
        return sb.toString()
    }

    companion object {
        lateinit var labelA: String

        lateinit var labelB: String

        lateinit var labelC: String

        lateinit var separatorAB: String

        lateinit var separatorBC: String

        lateinit var toStringPrefix: String

        fun initStrings(_static: Boolean) {
            // With true, the false pass runs first and every field is then assigned again. The
            // init block passes false, so each field is set once per load.
            if (_static) initStrings(false)
            labelC = StringDecoder.decode("")
            labelB = StringDecoder.decode("")
            labelA = StringDecoder.decode("")
            separatorAB = StringDecoder.decode("")
            toStringPrefix = StringDecoder.decode("")
            separatorBC = StringDecoder.decode("")
        }

        init {
            initStrings(false)
        }
    }
}
