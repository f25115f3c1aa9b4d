/*
 * Picks a section renderer for an element from the runtime type of its fragment data. Three
 * fragment types map to three renderers, and any other type returns null so callers can fall back.
 * The companion also holds a character-mixing routine with its own lazily built key table, which
 * other companions in this package call to set their text fields.
 */
package lordevex

import com.apollographql.apollo3.api.Fragment
import app.graphql.model.MediaFragmentData
import app.graphql.model.NamedFragment
import app.graphql.model.NodeData
import sytatec.RendererLookup
import sytatec.SectionBase
import sytatec.SectionRenderer

class RendererRegistry : RendererLookup {
    /**
     * Checks NamedFragment, then MediaFragmentData, then NodeData, so if data matches more than
     * one, the earlier branch wins. The casts are unchecked, so a mismatch only surfaces when the
     * renderer uses the element.
     */
    override fun <T : Fragment.Data, U : SectionBase> findRenderer(element: SectionBase): SectionRenderer<Fragment.Data, in SectionBase>? {
        val `fragmentData` = element.fragmentData()
        return when (`fragmentData`) {
            is NamedFragment -> pageListRenderer.value as SectionRenderer<Fragment.Data, in SectionBase>
            is MediaFragmentData -> sectionDispatcher.value as SectionRenderer<Fragment.Data, in SectionBase>
            is NodeData -> elementRenderer.value as SectionRenderer<Fragment.Data, in SectionBase>
            else -> null
        }
    }

    companion object {
        @JvmField
        var `keyTable`: CharArray? = null
        lateinit var `elementParamName`: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun `initStrings`(`obfuscationMarker`: Boolean) {
            if (`obfuscationMarker`) {
                initStrings(false)
            }
            `elementParamName` = `decryptString`("")
        }

        @JvmStatic
        fun `decryptString`(s: String): String {
            if (keyTable == null) {
                var `value` = 3
                // Same recurrence as LoggingStore's table but adding 42 instead of 72, so the
                // entries differ. Index 0 gives (3 + 3 + 42) % 63 = 48.
                keyTable = CharArray(32767) { `index` -> `value` = (`value` + (`value` xor `index`) + 42) % 63; `value`.toChar() }
            }
            val `length` = s.length
            val `chars` = CharArray(`length`)
            val `decrypted` = s.toCharArray()
            // Each result char is the input char xor the table entry at that position. Input
            // longer than 32767 characters would index past the table.
            for (`i` in `chars`.indices) {
                `chars`[`i`] = (`chars`[`i`].code + (`decrypted`[`i`].code xor keyTable!![`i`].code)).toChar()
            }
            return String(`chars`)
        }
    }
}
