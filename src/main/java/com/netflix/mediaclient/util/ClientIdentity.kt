package com.netflix.mediaclient.util

import app.crypto.SecureSession
import java.util.UUID

/** The DRM system the client identifies itself with. */
object ClientIdentity {
    /** The Widevine DRM system id. */
    @JvmField
    val WIDEVINE_UUID: UUID = SecureSession.SESSION_UUID

    /** The DRM system the client's identity is bound to. */
    @JvmField
    val clientId: UUID = WIDEVINE_UUID

    /** Loads the identity's values before a DRM session is opened: calling it initializes this object. */
    @JvmStatic
    fun ensureInitialized() {
    }
}
