package com.netflix.mediaclient.service.deviceauth

import app.config2.DeviceIdBuilder

/** What the device-auth agent holds at one moment: the DRM-backed identity (null before it was built) and the device id token. */
class DeviceState(
    @JvmField val credentials: DeviceIdBuilder?,
    @JvmField val deviceId: String?
)
