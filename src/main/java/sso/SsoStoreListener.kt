/*
 * A single-method callback; implementations must accept a null blob.
 */
package sso

import com.netflix.nfgsdk.internal.storage.NgpStoreApi

/** Hears the single sign-on token read from the store shared by the games, or null if there is none. */
interface SsoStoreListener {
    fun onSsoToken(ngpStoreBlob: NgpStoreApi.NgpSsoStoreBlob?)
}
