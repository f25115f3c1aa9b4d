/*
 * Merges two accessibility actions and also provides a character-wise XOR routine over a lazily
 * built key table. The object is itself a two-argument function, so it can serve directly as the
 * merge policy of a semantics property key. Its invoke only forwards to mergeActions.
 */
package app.ui.components

import androidx.compose.ui.semantics.AccessibilityAction

// Merge policy for accessibility actions: prefers the existing label and action, falling back to the new ones.
object MergeActions : Function2<AccessibilityAction<Function<Boolean>>?, AccessibilityAction<Function<Boolean>>, AccessibilityAction<Function<Boolean>>> {
    // Lazily built key table used by decodeString.
    @JvmField
    var decodeTable: CharArray? = null

    /**
     * The table is built once, on the first call: 32767 entries, each derived from a running value
     * that starts at 3 and is updated as (i + (i xor index) + 45) % 63, so every entry lies in
     * 0..62. Each input character is then XORed with the table entry at the same index, so inputs
     * can be at most 32767 characters long.
     */
    @JvmStatic
    fun decodeString(s: String): String {
        var i: Int
        var i2 = 0
        if (decodeTable == null) {
            decodeTable = CharArray(32767)
            i = 3
            while (i2 < 32767) {
                i = (i + (i xor i2) + 45) % 63
                decodeTable!![i2] = i.toChar()
                i2++
            }
        }
        val len = s.length
        val chars = CharArray(len)
        val encoded = s.toCharArray()
        i = 0
        while (i < len) {
            chars[i] = (encoded[i].code xor decodeTable!![i].code).toChar()
            i++
        }
        return String(chars)
    }

    fun mergeActions(
        primary: AccessibilityAction<Function<Boolean>>?,
        fallback: AccessibilityAction<Function<Boolean>>
    ): AccessibilityAction<Function<Boolean>> {
        // Label and action are chosen independently: each comes from primary when it is non-null,
        // and otherwise from fallback. A primary with a null label still contributes its action.
        return AccessibilityAction(primary?.label ?: fallback.label, primary?.action ?: fallback.action)
    }

    override fun invoke(
        primary: AccessibilityAction<Function<Boolean>>?,
        fallback: AccessibilityAction<Function<Boolean>>
    ): AccessibilityAction<Function<Boolean>> {
        return mergeActions(primary, fallback)
    }
}
