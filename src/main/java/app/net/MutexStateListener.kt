/*
 * Read callback for the device id mutex that turns the stored Boolean into an is-free flag for a
 * plain lambda.
 */
package app.net

import com.netflix.nfgsdk.internal.storage.NgpStoreApi

class MutexStateListener(val callback: (Boolean) -> Unit) :
    NgpStoreApi.ReadCallback<Boolean> {
    override fun isResponseValid(ngpStoreBlob: Boolean?): Boolean {
        return ngpStoreBlob == true
    }

    override fun onNgpStoreReadDone(ngpStoreBlob: Boolean?) {
        // Null and false both count as not held, so the callback gets true; only an explicit true
        // gives false.
        val isheld = ngpStoreBlob == true
        callback(!isheld)
    }
}
