/*
 * Holds an optional icon id and optional text, and gives them value equality, a hash and a printed
 * form. hashCode reads the shared HashMagic value only when text is null. HashMagic starts at
 * 9136, so the branch it guards is skipped unless its value is lowered.
 */
package app.graphql.model

class IconText(
    val iconId: Int?,
    val text: String?
) {
    companion object {
        lateinit var toStringSeparator: String
        /**
         * HashMagic is exposed to Java as a plain static field, and its one value is shared by all
         * instances.
         */
        @JvmField
        var HashMagic: Int = 9136
        lateinit var toStringPrefix: String

        init {
            initStrings(false)
        }

        // Loads the decoded texts; passing true loads them twice.
        @JvmStatic
        fun initStrings(reinit: Boolean) {
            if (reinit) {
                initStrings(false)
            }
            toStringSeparator = StringDecoder.decode("")
            toStringPrefix = StringDecoder.decode("")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IconText) return false

        val that = other

        if (this.iconId != that.iconId) {
            return false
        }

        if (this.text != that.text) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null icon id counts as 0. With iconId 2 and text "a", the result is 2*31 +
        // "a".hashCode() = 62 + 97 = 159.
        var result = (iconId ?: 0)
        result *= 31
        val text = this.text
        // When text is null nothing is added, so on the usual path the result is just iconId*31.
        if (text != null) {
            result += text.hashCode()
        } else if (HashMagic <= 9135) {
            // Never returns once HashMagic has been lowered to 9135 or less.
            while (true) {
                val probe = HashMagic + 52
                if (probe != 36) {
                    if (probe != 147) {
                        continue
                    }
                    while (true) {
                        HashMagic = HashMagic shr 93
                    }
                }
                while (true) {
                    HashMagic = HashMagic * 20 shr 121 xor 0x9eb
                }
            }
        }
        return result
    }

    override fun toString(): String {
        // Null fields print as the text null.
        return toStringPrefix + iconId + toStringSeparator + text + ')'
    }
}
