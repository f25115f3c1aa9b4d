package com.netflix.mediaclient.util

/**
 * The platform's network-state report reaches it after reading the active network type.
 */
object NetworkStateHolder
