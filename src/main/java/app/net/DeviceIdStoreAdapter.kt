/*
 * Adapts the store's read callback for device id blobs to a DeviceIdStoreCallback, so a lambda
 * receives whatever blob the read delivers.
 */
package app.net

import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

class DeviceIdStoreAdapter(private val callback: DeviceIdStoreCallback) :
    NgpStoreApi.ReadCallback<NgpStoreApi.NgpDeviceIdStoreBlob> {
    override fun isResponseValid(ngpStoreBlob: NgpStoreApi.NgpDeviceIdStoreBlob?): Boolean {
        // A blob is reported valid only when StringUtils.isBlank rejects its deviceIdToken.
        return !StringUtils.isBlank(ngpStoreBlob?.deviceIdToken)
    }

    override fun onNgpStoreReadDone(ngpStoreBlob: NgpStoreApi.NgpDeviceIdStoreBlob?) {
        callback.onDeviceIdStored(ngpStoreBlob)
    }
}
