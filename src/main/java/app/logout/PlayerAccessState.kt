/*
 * Holds one player access outcome: context, status, optional detail and profile gate reason, and a
 * forced flag. Hand-written equals, hashCode and toString cover all five fields, as a data class
 * would.
 */
package app.logout

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.ui.api.ProfileGateReason

class PlayerAccessState(
    val context: AccessState,
    val status: Status,
    val detail: String? = null,
    val gateReason: ProfileGateReason? = null,
    val forced: Boolean = false
) {
    /**
     * Equality needs every field to match, so two states that differ only in forced are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayerAccessState) return false

        if (context != other.context) return false
        if (status != other.status) return false
        if (detail != other.detail) return false
        if (gateReason != other.gateReason) return false
        if (forced != other.forced) return false

        return true
    }

    /**
     * Folds the fields with the usual 31 multiplier, and null detail or gateReason add 0; with
     * context hash 1 and status hash 2 the first steps give 1, then 31*1+2 = 33. Equal states
     * therefore hash equally.
     */
    override fun hashCode(): Int {
        var result = context.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + (detail?.hashCode() ?: 0)
        result = 31 * result + (gateReason?.hashCode() ?: 0)
        result = 31 * result + forced.hashCode()
        return result
    }

    /**
     * Each decoded label sits before its field value, so the output reads as label-value pairs in
     * declaration order.
     */
    override fun toString(): String {
        return "$toStringPrefix$context$statusLabel$status$detailLabel$detail$gateReasonLabel$gateReason$forcedLabel$forced"
    }
    companion object {
        private lateinit var toStringPrefix: String
        private lateinit var contextParamName: String
        private lateinit var statusLabel: String
        private lateinit var detailLabel: String
        private lateinit var gateReasonLabel: String
        private lateinit var forcedLabel: String
        private lateinit var statusParamName: String

        /**
         * Runs when the companion is first loaded, so the labels are set before toString can use
         * them.
         */
        init {
            initStrings(false)
        }

        /** Decodes the string constants of this class. */
        @JvmStatic
        fun initStrings(forceInit: Boolean){
            if (forceInit)
                initStrings(false)
            toStringPrefix = StringDecoder.decodeString("")
            contextParamName = StringDecoder.decodeString("")
            statusLabel = StringDecoder.decodeString("")
            detailLabel = StringDecoder.decodeString("")
            gateReasonLabel = StringDecoder.decodeString("")
            forcedLabel = StringDecoder.decodeString("")
            statusParamName = StringDecoder.decodeString("")
        }
    }
}
