package com.netflix.mediaclient.service.deviceauth.esn

/** The device's DRM does not support the Widevine scheme. */
class WidevineNotSupportedException(message: String?) : Exception(message)
