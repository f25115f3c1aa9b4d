/*
 * Receives a feature-flags blob, copies its flag list onto the shared manager, and then asks the
 * manager to refresh the flags of the user's current profile. The companion fills its log and
 * error strings through LoggingExceptionHandler.decodeString when the class is first loaded.
 */
package app.handle.status

import app.net.FeatureFlagsCallback
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

internal class FeatureFlagsListener (
    private val manager: AutoHandleAgentImpl
) : FeatureFlagsCallback {

    override fun onFeatureFlags(blob: NgpStoreApi.FeatureFlagsBlob?) {
        Log.debug (
            logTag, "$flagsLogPrefix$blob"
        )
        // A null blob or a blob with null flags leaves the manager untouched, and toMutableList
        // gives the manager a new list rather than the blob's own.
        blob?.flags?.let { flags ->
            manager.profileFeatureFlags = flags.toMutableList()
            // The flags are stored before this check, so a missing user agent throws after
            // profileFeatureFlags has already changed.
            val userAgent = manager.userAgent
                ?: throw UninitializedPropertyAccessException(uninitializedMessage)
            // With no current profile GUID the new flags stay stored, but no profile update runs.
            userAgent.currentProfileGuid?.let { guid ->
                manager.updateProfileFlags(guid, toolTipShown = false)
            }
        }
    }
    private companion object {

        private lateinit var flagsLogPrefix: String
        private lateinit var uninitializedMessage: String
        private lateinit var logTag: String

        init {
            initStrings(false)
        }

        fun initStrings(seedFallback: Boolean) {

            if (seedFallback) {
                initStrings(false)
            }

            flagsLogPrefix = LoggingExceptionHandler.decodeString("")
            uninitializedMessage = LoggingExceptionHandler.decodeString("")
            logTag = LoggingExceptionHandler.decodeString("")
        }
    }
}
