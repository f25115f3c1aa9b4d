/*
 * Holds the outcome of a profile lookup: a status, the profile id and several optional strings,
 * compared by value. equals, hashCode and toString each cover all seven constructor fields, and
 * the companion fills the label strings toString uses when it is first initialised.
 */
package app.graphql

import app.zenvadex.SyncStatus
import hashing.HashCombiner2

class ProfileIdentity(
    val kind: SyncStatus,
    val profileId: String,
    val accountId: String?,
    val deviceId: String?,
    val deviceModel: String?,
    val clientVersion: String,
    val requestId: String?,
) {
    override fun hashCode(): Int {
        // Every field that equals compares feeds the hash, in declaration order, with 31 as the
        // multiplier between steps.
        var result = kind.hashCode()
        result = HashCombiner2.combine(profileId, 31 * result, 31)
        // A null field contributes 0 before the multiply; e.g. a running result of 2 with a null
        // accountId becomes (2 + 0) * 31 = 62.
        result = (result + (accountId?.hashCode() ?: 0)) * 31
        result = (result + (deviceId?.hashCode() ?: 0)) * 31
        result = (result + (deviceModel?.hashCode() ?: 0)) * 31
        result = HashCombiner2.combine(clientVersion, result, 31)
        // The last field is added without a final multiply.
        return result + (requestId?.hashCode() ?: 0)
    }

    override fun equals(other: Any?): Boolean {
        // Fields are compared in declaration order and the first difference returns false;
        // nullable fields match when both are null.
        if (this === other) return true
        if (other !is ProfileIdentity) return false
        if (kind != other.kind) return false
        if (profileId != other.profileId) return false
        if (accountId != other.accountId) return false
        if (deviceId != other.deviceId) return false
        if (deviceModel != other.deviceModel) return false
        if (clientVersion != other.clientVersion) return false
        if (requestId != other.requestId) return false
        return true
    }

    override fun toString(): String {
        // Null fields are appended as the text null by StringBuilder; the labels between fields
        // come from the companion strings.
        return StringBuilder(classPrefix)
            .append(kind)
            .append(profileIdLabel)
            .append(profileId)
            .append(accountIdLabel)
            .append(accountId)
            .append(deviceIdLabel)
            .append(deviceId)
            .append(deviceModelLabel)
            .append(deviceModel)
            .append(clientVersionLabel)
            .append(clientVersion)
            .append(requestIdLabel)
            .append(requestId)
            .append(')')
            .toString()
    }

    companion object {
        private lateinit var kindParamMessage: String
        private lateinit var profileIdParamMessage: String
        private lateinit var accountIdLabel: String
        private lateinit var deviceModelLabel: String
        private lateinit var deviceIdLabel: String
        private lateinit var clientVersionLabel: String
        private lateinit var clientVersionParamMessage: String
        private lateinit var requestIdLabel: String
        private lateinit var profileIdLabel: String
        private lateinit var classPrefix: String

        /**
         * Runs once when the companion is initialised, so the lateinit labels are set before
         * toString can read them.
         */
        init {
            initStrings(false)
        }

        fun initStrings(z: Boolean) {
            if (z) {
                initStrings(false)
            }
            kindParamMessage = GraphqlStrings.decode("")
            profileIdParamMessage = GraphqlStrings.decode("")
            accountIdLabel = GraphqlStrings.decode("")
            deviceModelLabel = GraphqlStrings.decode("")
            profileIdLabel = GraphqlStrings.decode("")
            clientVersionParamMessage = GraphqlStrings.decode("")
            classPrefix = GraphqlStrings.decode("")
            requestIdLabel = GraphqlStrings.decode("")
            deviceIdLabel = GraphqlStrings.decode("")
            clientVersionLabel = GraphqlStrings.decode("")
        }
    }
}
