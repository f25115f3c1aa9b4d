/*
 * Receives the device id blob, or null, once a store read finishes.
 */
package app.net

import com.netflix.nfgsdk.internal.storage.NgpStoreApi

fun interface DeviceIdStoreCallback {
    fun onDeviceIdStored(ngpStoreBlob: NgpStoreApi.NgpDeviceIdStoreBlob?)
}
