package com.netflix.mediaclient.service.deviceauth.esn

/** The Widevine plugin answered, but with properties a working device does not give. */
class WidevinePluginBadStateException(message: String?) : Exception(message)
