/*
 * Holds an optional label and description as fragment data, with equality, hashing and text form
 * built from both fields. Its companion fills the toString prefix and separator once at class load
 * through initStrings. hashCode also checks the shared seed field when description is null.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Fragment

class BasicImage(label: String?, description: String?) : Fragment.Data {
    @JvmField
    val label: String?

    @JvmField
    val description: String?

    init {
        this.label = label
        this.description = description
    }

    override fun toString(): String {
        // The result is the prefix, label, separator, description and a closing parenthesis; a
        // null field is appended as the text null.
        return StringBuilder(toStringPrefix).append(
            label
        ).append(toStringSeparator).append(
            description
        ).append(')').toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BasicImage) {
            return false
        }
        // Fields are compared with ==, so two null labels or two null descriptions count as equal.
        if(label != other.label){
            return false
        }
        if(description != other.description){
            return false
        }
        return true
    }

    override fun hashCode(): kotlin.Int {
        // hashCode on a nullable receiver is Kotlin's extension, which returns 0 for null. With
        // both fields null the result is 0*31+0 = 0.
        val result = label.hashCode() ?: 0
        val result1 = result * 31
        if (description == null) {
            // Updates the shared seed counter once it has dropped below its start value
            if (seed <= 5669) {
                while (true) {
                    val current = seed
                    val shifted = current + 52
                    if (shifted != 22) {
                        if (shifted != 70) {
                            continue
                        }
                    } else {
                        seed = (current shr 49) % 101
                    }
                    seed = seed xor 0xda9
                    break
                }
            }
        }
        return result1 + (description.hashCode() ?: 0)
    }

    companion object {
        /**
         * Filled only by initStrings; the companion init runs it at class load, before any
         * instance can call toString.
         */
        private lateinit var toStringSeparator: String

        private lateinit var toStringPrefix: String

        @JvmField
        var seed: Int

        init {
            seed = 5670
            initStrings()
        }

        @JvmStatic
        fun initStrings(v: Boolean = false) {
            if (v) {
                this.initStrings(false)
            }
            toStringSeparator = DetailAdapter.decode("")
            toStringPrefix = DetailAdapter.decode("")
        }
    }
}
