/*
 * Declares a single-method interface, so a Kotlin lambda can stand for a listener.
 */
package com.netflix.nfgsdk.internal.qoe.api.navigation

/**
 * Told once when a view's render (an image load) ends, with how it ended.
 */
fun interface RenderCompletionListener {
    fun onRenderEnded(reason: RenderCompletionReason)
}
