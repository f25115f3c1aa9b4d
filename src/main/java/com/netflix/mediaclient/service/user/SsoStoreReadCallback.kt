package com.netflix.mediaclient.service.user

import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import sso.SsoStoreListener

/**
 * Keeps in [manager] the single sign-on token read from the store shared by the games (null if there is
 * none); [requestTimeMillis] is when the read was asked for.
 */
class SsoStoreReadCallback(private val manager: SsoTokenManager, val requestTimeMillis: Long) : SsoStoreListener {
    override fun onSsoToken(ngpStoreBlob: NgpStoreApi.NgpSsoStoreBlob?) {
        manager.token = ngpStoreBlob?.ssoToken
    }
}
