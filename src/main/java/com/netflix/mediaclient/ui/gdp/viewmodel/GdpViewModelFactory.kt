/*
 * Creates GdpViewModel instances, giving each one a newly generated random sharedUUID along with
 * the repo, game id and metadata UUID held by the factory. The companion also holds message
 * strings produced by decryptString. decryptString XORs each character against a key table that is
 * built on first use and then kept for all later calls.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import java.util.UUID

class GdpViewModelFactory(
    private val discoveryRepo: DiscoveryRepo,
    private val gameId: Int,
    private val sharedMetadataUUID: String?
) : ViewModelProvider.Factory {


    companion object {
        /**
         * Stays null until the first decryptString call, and is then reused for every later
         * string.
         */
        var keyTable: CharArray? = null

        var randomIdMessage: String = ""
        var unsupportedModelMessage: String = ""
        var repoMessage: String = ""
        var modelClassMessage: String = ""

        fun initStrings(forceRealInit: Boolean) {
            if (forceRealInit) initStrings(false)
            randomIdMessage = decryptString("")
            unsupportedModelMessage = decryptString("")
            repoMessage = decryptString("")
            modelClassMessage = decryptString("")
        }

        /**
         * Its starting value equals 0x4f3, so the XOR in decryptString's guard stays zero while it
         * is unchanged.
         */
        var decoyCounter = 1267

    init { initStrings(false) }

    // XORs each character with a lazily generated key table
    fun decryptString(encrypted: String): String {
        // The table has 32767 entries, and input longer than that would index past its end.
        if (keyTable == null) {
            val keyTableLocal = CharArray(32767)
            var key = 3
            for (idx in 0 until keyTableLocal.size) {
                // Each key depends on the previous key and the index, and the mod 63 keeps every
                // entry in 0..62.
                key = (key + (key xor idx) + 86) % 63
                keyTableLocal[idx] = key.toChar()
                // Opaque guard: skipped while decoyCounter keeps its initial value
                if ((decoyCounter xor 0x4f3) != 0) {
                    spin@ while (true) {
                        val current = decoyCounter
                        when (current + 39) {
                            75 -> {
                                while (true) {
                                    decoyCounter += current
                                }
                            }
                            87 -> {
                                decoyCounter = current shr 102
                                break@spin
                            }
                            278 -> decoyCounter = current * 36
                        }
                    }
                }
            }
            // The table is published only after it is fully built.
            keyTable = keyTableLocal
        }

        val localKeys = keyTable
        val encryptedBuilder = CharArray(encrypted.length)
        val encryptedCharArray = encrypted.toCharArray()
        // Character i is XORed with table entry i, so applying the function twice to a string
        // returns the original.
        for (idx in 0 until encrypted.length) {
            encryptedBuilder[idx] = (encryptedCharArray[idx].code xor localKeys?.get(idx)!!.code).toChar()
        }
        return String(encryptedBuilder)
    }
}

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Accepts GdpViewModel or any of its supertypes; any other class throws with
            // unsupportedModelMessage.
            if (!modelClass.isAssignableFrom(GdpViewModel::class.java)) {
                throw IllegalArgumentException(unsupportedModelMessage)
            }
            // A fresh UUID on each create call means that every model gets a distinct sharedUUID,
            // while sharedMetadataUUID is the same for all of them.
            val sharedUUID = UUID.randomUUID().toString()
            return GdpViewModel(discoveryRepo, gameId, sharedUUID, sharedMetadataUUID) as T
        }


    }
