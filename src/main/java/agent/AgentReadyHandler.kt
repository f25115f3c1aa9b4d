/*
 * Listens for the auth agent's outcome on behalf of a NetflixAgent and acts on the requests it
 * queued in pendingRequests while that agent was not ready. On success it drains the list under
 * its lock and replays each request through enqueueRequest. On failure it discards them. The
 * companion holds a lazily built, shared character table used to turn stored strings into text.
 */
package agent

import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener

// Replays or drops the requests queued while the session agent was not ready.
class AgentReadyHandler(private val service: NetflixAgent) : AgentReadyListener {

    companion object {
        /**
         * Built on first use and reused by every later call; two threads racing on first use may
         * each build it, with identical contents.
         */
        var keyTable: CharArray? = null

        // Decodes an obfuscated string by xor-ing it with a generated key table.
        fun decodeString(param: String): String {
            var table = keyTable
            if (table == null) {
                var t = 3
                table = CharArray(32767)
                // Each entry depends on the previous one through t, so the table is filled in
                // order; the modulus keeps every value between 0 and 62.
                for (i in 0 until 32767) {
                    t = (t + (t xor i) + 121) % 63
                    table[i] = t.toChar()
                }
                keyTable = table
            }
            val decoded = CharArray(param.length)
            val cc = param.toCharArray()
            for (i in param.indices) {
                // Character i of the input is paired with table entry i, so inputs must be at most
                // 32767 characters long.
                decoded[i] = (cc[i].code xor table[i].code).toChar()
            }
            return String(decoded)
        }
    }

    override fun onFailed() {
        // Locks the same object the synchronized list uses as its own lock, so the clear cannot
        // interleave with additions from enqueueRequest.
        synchronized(service.pendingRequests) {
            service.pendingRequests.clear()
        }
    }

    override fun onReady(agent: Agent) {
        // Copying and clearing under one lock means a request added after the copy stays queued,
        // rather than being lost or sent twice.
        val queued = synchronized(service.pendingRequests) {
            service.pendingRequests.toList().also { service.pendingRequests.clear() }
        }
        // Replays outside the lock, because enqueueRequest may add a request back to
        // pendingRequests if the auth agent still reports not ready.
        for (request in queued) {
            service.enqueueRequest(request)
        }
    }
}
