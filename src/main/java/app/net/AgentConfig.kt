/*
 * Callback for reading the SSO blob from the store. A blob counts as valid only when its SSO token
 * is not blank. When the read finishes, it logs the key and the time elapsed since construction,
 * then hands the blob downstream.
 */
package app.net

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

class AgentConfig(
    private val createdAt: Long,
    private val storeKey: String,
    private val downstream: SsoStoreCallback
) : NgpStoreApi.StoreReadCallback<Any?> {
    companion object {
        private val TAG = FragmentAAdapter.decodeString("")
        private val MESSAGE = FragmentAAdapter.decodeString("")
    }

    /**
     * A null blob and a null token both count as blank, so either one gives false.
     */
    fun hasSsoToken(ngpStoreBlob: NgpStoreApi.NgpSsoStoreBlob?): Boolean
            = !StringUtils.isBlank(ngpStoreBlob?.ssoToken)

    // StoreReadCallback implementation
    override fun isResponseValid(blob: Any?): Boolean = hasSsoToken(blob as NgpStoreApi.NgpSsoStoreBlob?)

    override fun onNgpStoreReadDone(blob: Any?) {
        val duration = System.currentTimeMillis() - createdAt
        Log.infoFormat(
            TAG, MESSAGE, storeKey, duration, blob
        )
        // The nullable cast lets a null blob through, and this method forwards the blob without
        // checking isResponseValid.
        downstream.onSsoToken(blob as NgpStoreApi.NgpSsoStoreBlob?)
    }
}
