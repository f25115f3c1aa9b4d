/*
 * Receives one read of the games' shared SSO store and writes the token it carries into the
 * SsoTokenManager it was given.
 */
package com.netflix.mediaclient.service.user

import com.netflix.nfgsdk.internal.storage.NgpStoreApi

/**
 * Keeps in [manager] the single sign-on token read from the store shared by the games (null if no game
 * holds one); [requestTimeMillis] is when the read was asked for.
 */
class SsoStoreReadCallback(private val manager: SsoTokenManager, val requestTimeMillis: Long) :
    NgpStoreApi.ReadCallback<NgpStoreApi.NgpSsoStoreBlob> {

    /** An answer ends the read once it carries a token. */
    override fun isResponseValid(ngpStoreBlob: NgpStoreApi.NgpSsoStoreBlob?): Boolean =
        !ngpStoreBlob?.ssoToken.isNullOrEmpty()

    override fun onNgpStoreReadDone(ngpStoreBlob: NgpStoreApi.NgpSsoStoreBlob?) {
        // A null blob, or one without a token, sets manager.token to null and overwrites any
        // earlier token.
        manager.token = ngpStoreBlob?.ssoToken
    }
}
