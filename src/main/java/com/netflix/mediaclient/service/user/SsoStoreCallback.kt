/*
 * Bridges the listener callback to a coroutine: onSsoToken resumes the held continuation
 * successfully with the blob, which may be null.
 */
package com.netflix.mediaclient.service.user

import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import kotlin.coroutines.Continuation
import sso.SsoStoreListener

class SsoStoreCallback(val continuation: Continuation<NgpStoreApi.NgpSsoStoreBlob?>) : SsoStoreListener {
    override fun onSsoToken(ngpStoreBlob: NgpStoreApi.NgpSsoStoreBlob?) {
        continuation.resumeWith(Result.success(ngpStoreBlob))
    }
}
