/*
 * Pairs a service endpoint with an HTTP engine built from an agent config, and supplies the
 * string-decoding helper other classes call for their text. Loading the class fills two private
 * messages through initStrings.
 */
package app.network2

import agent.AgentConfig
import app.config.EndpointConfig
import app.http.AgentHttpEngine

class ServiceConfig(val endpoint: String, config: AgentConfig) : EndpointConfig {
    val engine = AgentHttpEngine(config)

    companion object {
        @JvmField
        var xorTable: CharArray? = null
        private lateinit var nullMessageConfig: String
        private lateinit var nullMessageEndpoint: String
        // Passing true runs the assignments twice, first through a nested call with false.
        fun initStrings(z: Boolean) {
            if (z) {
                initStrings(false)
            }
            nullMessageConfig = decryptString("")
            nullMessageEndpoint = decryptString("")
        }

        init {
            initStrings(false)
        }

        // XORs each character with a lazily built key table
        fun decryptString(s: String): String {
            if (xorTable == null) {
                xorTable = CharArray(32767)
                var seed = 3
                for (i in 0..32766) {
                    seed = ((seed + (seed xor i)) + 33) % 63
                    xorTable!![i] = seed.toChar()
                }
            }
            // Each output character is the input character's code XORed with the table entry at
            // the same index, so an input longer than the 32767-entry table would index past it.
            val carray = CharArray(s.length)
            val referenceTable = carray
            val strCharArray = s.toCharArray()
            for (i in s.indices) {
                carray[i] = referenceTable[i] + (strCharArray[i].code xor xorTable!![i].code)
            }
            return String(carray)
        }
    }
}
