/*
 * Holds a handle's length limits, pattern and required flag, with equality and hash code over all
 * four fields. toString joins them with separator strings that the companion object assigns when
 * the class is loaded.
 */
package com.netflix.mediaclient.servicemgr.interface_.user

data class HandleConfiguration(
    public val minLength: Int,
    public val maxLength: Int,
    public val pattern: String,
    public val isHandleRequired: Boolean = false
) {
    companion object {
        // Decoded when the class is loaded; the separators and prefix are used by toString().
        private lateinit var patternParamName: String
        private lateinit var maxLengthSeparator: String
        private lateinit var patternSeparator: String
        private lateinit var toStringPrefix: String
        private lateinit var minLengthSeparator: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reinit: Boolean) {
            // When reinit is true, the nested call assigns every field, and the lines below then
            // assign them again.
            if (reinit) {
                initStrings(false)
            }
            HandleConfiguration.patternParamName = ProfileType.decryptString("")
            HandleConfiguration.maxLengthSeparator = ProfileType.decryptString("")
            HandleConfiguration.patternSeparator = ProfileType.decryptString("")
            HandleConfiguration.toStringPrefix = ProfileType.decryptString("")
            HandleConfiguration.minLengthSeparator = ProfileType.decryptString("")
        }
    }

    override fun hashCode(): Int {
        // Folds the four fields in declaration order with multiplier 31; for example, minLength 3
        // and maxLength 20 give 31*3+20 = 113 before the pattern hash is mixed in.
        var result = minLength
        result = 31 * result + maxLength
        result = 31 * result + pattern.hashCode()
        result = 31 * result + isHandleRequired.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HandleConfiguration) return false

        // Compares the same four fields that hashCode uses, so equal objects always hash alike.
        if (minLength != other.minLength) return false
        if (maxLength != other.maxLength) return false
        if (pattern != other.pattern) return false
        if (isHandleRequired != other.isHandleRequired) return false

        return true
    }

    override fun toString(): String {
        // Writes the prefix, then each value after its separator, and closes with ')'. It reads
        // companion fields that are assigned before any instance can exist.
        return StringBuilder(toStringPrefix).append(minLength).append(minLengthSeparator).append(maxLength).append(maxLengthSeparator).append(pattern).append(patternSeparator).append(isHandleRequired).append(')').toString()
    }
}
