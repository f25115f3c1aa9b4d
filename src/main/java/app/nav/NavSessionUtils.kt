/*
 * Ends the render navigation-level session for a context that is a NetflixActivity. Its two
 * messages are decoded when the object initializes, using its own xorDecode, which caches its key
 * table in decodeTable after the first call.
 */
package app.nav

import android.content.Context
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason

object NavSessionUtils {
    private var renderArgMessage: String = ""
    private var contextArgMessage: String = ""
    var decodeState: Int = 0x6F8
    var decodeTable: CharArray? = null

    init {
        initStrings(false)
    }

    /**
     * The safe cast turns any other Context into a no-op instead of an exception.
     */
    fun endRenderSession(context: Context, completionReason: RenderCompletionReason) {
        val activity = context as? NetflixActivity
        activity?.endRenderNavigationLevelSession(completionReason)
    }

    /**
     * Passing true runs the false path first, so both fields are assigned twice.
     */
    fun initStrings(isLazyInit: Boolean) {
        if (isLazyInit) {
            initStrings(false)
        }
        renderArgMessage = xorDecode("")
        contextArgMessage = xorDecode("")
    }

    // XORs every character with a lazily built key table.
    fun xorDecode(input: String): String {
        var table = decodeTable
        if (table == null) {
            table = CharArray(0x7FFF)
            decodeTable = table
            var key = 0x03
            // The table adds 0x34 per step and takes % 0x3F, so entries lie in 0..62. The
            // decodeState branch is skipped while decodeState stays 0x6F8, and nothing in this
            // object outside that branch assigns it.
            for (i in table.indices) {
                key = (key + (key xor i) + 0x34) % 0x3F
                table[i] = key.toChar()
                // Only entered once decodeState no longer holds its initial value.
                if ((decodeState xor 0x6F8) != 0) {
                    while (true) {
                        val state = decodeState
                        when (state + 39) {
                            34 -> decodeState = state xor 0xED8
                            40 -> Unit
                            109 -> {
                                decodeState = (state + state) xor 0xCDA
                                continue
                            }
                            else -> continue
                        }
                        while (true) {
                            decodeState = ((decodeState + state) % 80) shr 20
                        }
                    }
                }
            }
        }
        val decoded = CharArray(input.length)
        val encoded = input.toCharArray()
        for (i in input.indices) {
            decoded[i] = (encoded[i].code xor table[i].code).toChar()
        }
        return String(decoded)
    }
}
