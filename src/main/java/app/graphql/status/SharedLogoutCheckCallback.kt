package app.graphql.status

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgentImpl
import com.netflix.mediaclient.util.PrefsStore
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Callback for reading shared logout store
 */
class SharedLogoutCheckCallback(
    private val userAgent: UserAgentImpl,
    private val continuation: Continuation<Boolean>
) : NgpStoreApi.StoreReadCallback<NgpStoreApi.LogoutStoreBlob> {

    override fun isResponseValid(logoutStore: NgpStoreApi.LogoutStoreBlob?): Boolean {
        return logoutStore != null && userAgent.androidContext.packageName != logoutStore.writer
    }

    override fun onNgpStoreReadDone(logoutStore: NgpStoreApi.LogoutStoreBlob?) {
        val context = userAgent.androidContext

        val lastSignOutTime = PrefsStore.getLong2(
            context,
            lastSignOutTimeKey,
            0
        )

        Log.infoFormat(
            storeLogTag,
            readLogMessage,
            context.packageName,
            logoutStore,
            lastSignOutTime
        )

        val sharedSignOutTime = logoutStore?.sharedSignOutTime ?: 0L

        val shouldLogout = if (logoutStore != null && sharedSignOutTime > 0 && lastSignOutTime < sharedSignOutTime) {
            Log.infoFormat(storeLogTag, signOutLogMessage, context.packageName)

            PrefsStore.putLong(
                context,
                lastSignOutTimeKey,
                System.currentTimeMillis()
            )

            PrefsStore.commitPrefsAsync(context)

            if ((signOutFlag xor 0x216f) != 0) {
                while (true) {
                    val current = signOutFlag
                    if (current + 26 != 44) {
                        continue
                    }
                    signOutFlag = current + current + current
                }
            }
            true
        } else {
            Log.info(logTag, userAgent.androidContext.packageName + notSignedOutSuffix)
            false
        }

        continuation.resume(shouldLogout)
    }

    companion object {
        /** Log tag for shared store */
        private val storeLogTag: String = UserAgentImpl.decodeString("")

        /** Log message for store read */
        private val readLogMessage: String = UserAgentImpl.decodeString("")

        /** Log message for sign out detection */
        private val signOutLogMessage: String = UserAgentImpl.decodeString("")

        /** Preferences key for last sign out time */
        private val lastSignOutTimeKey: String = UserAgentImpl.decodeString("")

        /** Log tag for this callback */
        private val logTag: String = UserAgentImpl.decodeString("")

        /** Suffix for not signed out log message */
        private val notSignedOutSuffix: String = UserAgentImpl.decodeString("")

        /** Guard value; the loop after a shared sign-out runs only if it no longer matches 0x216f */
        @JvmField
        var signOutFlag = 8559
    }
}
