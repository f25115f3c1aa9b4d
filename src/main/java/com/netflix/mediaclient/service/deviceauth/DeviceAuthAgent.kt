/*
 * An Agent that keeps the device's identity: a device id token it stores and returns, an ssoToken,
 * a numeric category and a DRM-built identity. getDeviceState bundles the identity and the token.
 * The two default members read from getDeviceState or getDeviceCategory, so implementations only
 * supply the abstract methods.
 */
package com.netflix.mediaclient.service.deviceauth

import android.content.Context
import app.config2.DeviceIdBuilder
import com.netflix.mediaclient.service.Agent

/** The agent that holds the device's identity: its device id token, category and DRM-backed identity. */
interface DeviceAuthAgent : Agent {
    /** The application context the agent works in. */
    val androidContext: Context

    /** The device id token, or null before one was loaded or stored. */
    fun getDeviceId(): String?

    fun storeDeviceId(esn: String)

    fun storeSsoToken(ssoToken: String)

    /** The numeric device category code. */
    fun getDeviceCategory(): Int

    /** The identity built from the device's DRM. */
    fun getDrmSession(): DeviceIdBuilder

    fun isAuthorized(): Boolean

    /** The identity and device id token as they stand now. */
    fun getDeviceState(): DeviceState?

    /** The device data that requests carry: the DRM-backed identity, or null before it was built. */
    val deviceAuthData: Any?
        get() = getDeviceState()?.credentials

    /** The device's category code (the index its label is read by). */
    fun getChipsetId(): Int = getDeviceCategory()
}
