/*
 * Receives the SSO token blob, or null, once a store read finishes.
 */
package app.net

import com.netflix.nfgsdk.internal.storage.NgpStoreApi

fun interface SsoStoreCallback {
    fun onSsoToken(ngpStoreBlob: NgpStoreApi.NgpSsoStoreBlob?)
}
