/*
 * Holds an app's hardware and package requirements as a value object: four optional numeric
 * limits, a required package name and an optional store link. equals and hashCode both cover all
 * six properties, so instances built from the same values match as map or set keys. The companion
 * decodes the label strings once, when the class is first used. toString places those labels
 * between the property values and finishes with the store link and a closing parenthesis through
 * StringDecoder.appendChar.
 */
package app.graphql.model

import app.core.StringDecoder

class AppRequirements(
    val minMemoryGb: Int?,

    val minSdkVersion: Int?,

    val packageSizeInMb: Int?,

    val numProcessors: Int?,

    val packageName: String,

    val appStoreUrl: String?
) {
    companion object {
        /**
         * Public and mutable; hashCode reads it, and its starting value 1129 is the same number as
         * the 0x469 that guard compares against.
         */
        var revision = 1129
        private lateinit var prefix: String
        private lateinit var minMemorySep: String
        private lateinit var minSdkSep: String
        private lateinit var packageSizeSep: String
        private lateinit var numProcessorsSep: String
        private lateinit var packageNameSep: String
        private lateinit var packageNameMessage: String
        /**
         * Runs once when the companion is initialised, so every lateinit label is set before
         * toString reads it; reading one unset would throw UninitializedPropertyAccessException.
         */
        init {
            initStrings(false)
        }
        // Decodes the class's string fields; with again set it decodes them once more first.
        fun initStrings(again: Boolean) {
            // With again set, the recursive call assigns every label and the lines below then
            // assign each one a second time, so the later results are the ones kept.
            if (again) initStrings(false)
            this.minSdkSep = DetailAdapter.decode("")
            this.packageSizeSep = DetailAdapter.decode("")
            this.numProcessorsSep = DetailAdapter.decode("")
            this.packageNameSep = DetailAdapter.decode("")
            this.prefix = DetailAdapter.decode("")
            this.minMemorySep = DetailAdapter.decode("")
            this.packageNameMessage = DetailAdapter.decode("")
        }
    }

    override fun toString(): String {
        // The labels go in a fixed order, prefix first and then one separator after each value. A
        // null Int goes through StringBuilder.append(Any?) and shows as the text null, not as an
        // empty gap.
        return StringDecoder.appendChar(StringBuilder(prefix).append(minMemoryGb).append(minMemorySep).append(minSdkVersion).append(minSdkSep).append(packageSizeInMb).append(packageSizeSep).append(numProcessors).append(numProcessorsSep).append(packageName).append(packageNameSep), appStoreUrl, ')').toString()
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier chain in the same property order as equals, and each null
        // property adds 0.
        var result = minMemoryGb?.hashCode() ?: 0
        result = 31 * result + (minSdkVersion?.hashCode() ?: 0)
        // A null packageSizeInMb adds 0 to the hash, the value the run block returns after its
        // guard.
        result = 31 * result + (packageSizeInMb?.hashCode() ?: run {
            // Guard that is skipped while revision keeps its initial value 0x469.
            if ((revision xor 0x469) != 0) {
                while (true) {
                    val current = revision
                    val probe = current + 78
                    if (probe != 76) {
                        if (probe != 174) continue
                        while (true) {
                            revision = ((revision shr 35) + current) shr 35
                        }
                    }
                    revision = current + current + current
                    break
                }
            }
            0
        })
        result = 31 * result + (numProcessors?.hashCode() ?: 0)
        result = 31 * result + packageName.hashCode()
        result = 31 * result + (appStoreUrl?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The type check also returns false for null, so the field comparisons below never see a
        // null other.
        if (other !is AppRequirements) return false
        if (minMemoryGb != other.minMemoryGb) return false
        if (minSdkVersion != other.minSdkVersion) return false
        if (packageSizeInMb != other.packageSizeInMb) return false
        if (numProcessors != other.numProcessors) return false
        if (packageName != other.packageName) return false
        // == on these nullable values calls equals, so two nulls count as equal and two boxed Ints
        // with the same value match.
        return appStoreUrl == other.appStoreUrl
    }
}
