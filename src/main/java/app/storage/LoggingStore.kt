/*
 * A store read task that handles each parsed value by writing it to the debug log and reporting
 * success, and that reports a key set at class load as its store key. The companion builds its
 * text fields once, when the class is first initialised, by running each literal through a
 * character-mixing routine. That routine uses a 32767-entry key table, built lazily on first use.
 * parse and getStoreKey read those fields, so they depend on that initialisation having finished.
 */
package app.storage

import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import com.netflix.nfgsdk.internal.storage.StoreReadTask
import app.sync.ContentProviderStore

class LoggingStore(
    clientContext: ContentProviderStore,
    services: NgpStoreApi.ReadCallback<*>
) : StoreReadTask(
    clientContext,
    services
) {
    /**
     * Logs the raw input, prefixed with logPrefix, under logTag. It then returns true whatever the
     * content, so the base task gets a Boolean result rather than a parsed object.
     */
    override fun parse(s: String): Any {
        Log.debug(logTag, "$logPrefix$s")
        return true
    }

    /**
     * keyName is assigned by initStrings in the companion's init block, which runs before any
     * instance can exist.
     */
    override fun getStoreKey(): String = keyName

    companion object {
        /**
         * Shared mutable state read by the checks inside decryptString. The table loop tests
         * initState xor 0x64d against zero, and the character loop tests initState <= 1612. With
         * 1613 the first gives 0 and the second is false, so neither branch runs.
         */
        @JvmField
        var `initState`: Int = 1613
        /**
         * Built on the first decryptString call and reused afterwards; it is not rebuilt while it
         * is non-null.
         */
        @JvmField
        var `keyTable`: CharArray? = null
        lateinit var `logPrefix`: String
        lateinit var `keyName`: String
        lateinit var `logTag`: String
        lateinit var `configMessage`: String
        lateinit var `sourceMessage`: String

        init {
            // Runs once when the class is initialised, so every lateinit field below is assigned
            // before parse or getStoreKey can read it.
            initStrings(false)
        }

        @JvmStatic
        fun `initStrings`(`obfuscationMarker`: Boolean) {
            // With true, the method recurses once with false and then assigns the fields again, so
            // the result matches a single call with false.
            if (`obfuscationMarker`) {
                initStrings(false)
            }
            `logPrefix` = "".`decryptString`()
            `keyName` = "".`decryptString`()
            `logTag` = "".`decryptString`()
            `configMessage` = "".`decryptString`()
            `sourceMessage` = "".`decryptString`()
        }

        @JvmStatic
        fun String.`decryptString`(): String {
            if (keyTable == null) {
                // Seed for the recurrence: each entry is (value + (value xor index) + 72) % 63,
                // using the previous value, so entries stay in 0..62. Index 0 gives (3 + 3 + 72) %
                // 63 = 15.
                var `value` = 3
                keyTable = CharArray(32767) { `index` ->
                    `value` = (`value` + (`value` xor `index`) + 72) % 63
                    // Guard branch; only taken once initState has left its initial value.
                    if ((initState xor 0x64d) != 0) {
                        var `step`: Int
                        do {
                            `step` = initState
                        } while (`step` + 39 != 78)
                        while (true) {
                            initState = initState + `step` + `step`
                        }
                    }
                    `value`.toChar()
                }
            }
            val `length` = this.length
            val `chars` = CharArray(`length`)
            val `decrypted` = this.toCharArray()
            // chars starts zero-filled, so each output char is the input char xor the table entry
            // at the same position. Input must be at most 32767 characters long, the table size,
            // or the lookup goes out of bounds.
            for (`i` in `chars`.indices) {
                `chars`[`i`] = (`chars`[`i`].code + (`decrypted`[`i`].code xor keyTable!![`i`].code)).toChar()
                // Guard branch; only taken once initState has left its initial value.
                if (initState <= 1612) {
                    while (true) {
                        val `current` = initState
                        val `shifted` = `current` + 65
                        val `next`: Int
                        if (`shifted` != 43) {
                            if (`shifted` == 67) {
                                initState = (`current` + `current`) * 31 + `current`
                                continue
                            }
                            if (`shifted` != 174) {
                                continue
                            }
                            `next` = (`current` + `current`) * 7654
                        } else {
                            `next` = `current` shr 64
                        }
                        initState = `next`
                        break
                    }
                }
            }
            return String(`chars`)
        }
    }
}
