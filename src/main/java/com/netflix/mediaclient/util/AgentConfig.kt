/*
 * Shares one Gson, reached from Java as the field and from Kotlin as gson.
 */
package com.netflix.mediaclient.util

import com.google.gson.Gson

/**
 * The one Gson the SDK's context and agents share.
 */
object AgentConfig {
    @JvmField
    val GSON: Gson = Gson()

    val gson: Gson
        get() = GSON
}
