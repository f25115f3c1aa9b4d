/*
 * onReady calls handleUserLogout on the request whatever agent it is given. onFailed does nothing,
 * so a failed agent leaves the logout unhandled.
 */
package com.netflix.mediaclient.service.msl.volley

import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener

/**
 * Waits for the user agent on behalf of [request], then hands the logout back to it. Its companion stands for
 * this package's decoder of blanked strings: nothing is decoded, a blanked string stays as given.
 */
class StringLookup(private val request: MSLVolleyRequest<*>) : AgentReadyListener {

    override fun onReady(agent: Agent) {
        request.handleUserLogout()
    }

    override fun onFailed() {
    }

    companion object {
        fun lookup(encoded: String): String = encoded

        fun decode(encoded: String): String = encoded
    }
}
