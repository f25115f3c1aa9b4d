/*
 * Renders one server element section, either as a list item or directly as a composable. It casts
 * the section to ServerElementEntityData and dispatches on its subtype to the card, title or
 * banner renderer. The companion holds the XOR string decoder and its key table, which the three
 * renderer objects also call from their own init blocks, so their fields depend on this companion
 * being initialized. addToList hands this renderer and the cast section to addItem.
 */
package app.ui.render

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.depp.api.UiEventListener
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import lordevex.ServerSectionRenderer
import sytatec.ContentScope
import app.graphql.model.NodeData
import sytatec.addItem
import sytatec.RenderResult
import sytatec.SectionBase
import sytatec.SectionRenderer

/**
 * Serves as the SectionRenderer for sections whose runtime type is ServerElementEntityData; both
 * entry points assume that type.
 */
class ServerElementRenderer : SectionRenderer<NodeData, SectionBase> {

    @Composable
    fun renderElement(
        scope: ContentScope,
        listener: UiEventListener,
        data: ServerElementEntityData,
        modifier: Modifier
    ) {
        // Each subtype maps to exactly one renderer. The scope parameter is not passed on to any
        // of them.
        when (data) {
            is ServerElementEntityData.PrimaryElementEntity -> CardElementRenderer.renderCard(listener, data, modifier)
            is ServerElementEntityData.SecondaryElementEntity -> TitleElementRenderer.renderTitle(listener, data, modifier)
            is ServerElementEntityData.TertiaryElementEntity -> BannerElementRenderer.renderBanner(listener, data, modifier)
        }
    }

    override fun addToList(
        renderer: ServerSectionRenderer,
        listener: UiEventListener,
        section: SectionBase,
        scope: LazyListScope,
        modifier: Modifier.Companion
    ): RenderResult {
        // The cast throws ClassCastException for any other SectionBase, so only server element
        // sections may be routed here.
        return addItem(this, renderer, listener, section as ServerElementEntityData, scope, modifier)
    }

    @Composable
    override fun render(scope: ContentScope, listener: UiEventListener, section: SectionBase, modifier: Modifier) {
        // Carries the same cast and the same precondition as addToList.
        renderElement(scope, listener, section as ServerElementEntityData, modifier)
    }

    companion object {

        // Decodes a string by XOR-ing each char with a lazily generated key table.
        fun decodeString(encoded: String): String {
            // Uses the same recurrence as ElementConfigFactory's decoder but adds 68 where that
            // one adds 110. The table is built on the first call and kept for all later calls.
            if (decodeTable == null) {
                val r = CharArray(32767)
                var v1 = 3
                for (i in r.indices) {
                    v1 = (v1 + (v1 xor i) + 68) % 63
                    r[i] = v1.toChar()
                }
                decodeTable = r
            }
            val chars = encoded.toCharArray()
            val decoded = CharArray(encoded.length)
            // XORs each char with the table entry at its own index, so the output is as long as
            // the input.
            for (i in encoded.indices) {
                decoded[i] = (chars[i].code xor decodeTable!![i].code).toChar()
            }

            return String(decoded)
        }

        /**
         * Shared by every caller of decodeString, including the three renderer objects, and null
         * until the first call.
         */
        var decodeTable: CharArray? = null
        private lateinit var eventArgName: String
        private lateinit var dataArgLabel: String
        private lateinit var listArgName: String
        private lateinit var rendererArgName: String
        private lateinit var eventArgNameAlt: String
        private lateinit var dataArgMessage: String
        private lateinit var modifierArgLabel: String
        private lateinit var modifierArgMessage: String
        private lateinit var listArgLabel: String

        init {
            initStrings(false)
        }

        /**
         * With runTwice true, the nested call assigns all fields first and the lines below assign
         * them again.
         */
        fun initStrings(runTwice: Boolean) {
            if (runTwice) {
                initStrings(false)

            }
            dataArgLabel = decodeString("")
            rendererArgName = decodeString("")
            modifierArgMessage = decodeString("")
            listArgLabel = decodeString("")
            modifierArgLabel = decodeString("")
            listArgName = decodeString("")
            eventArgName = decodeString("")
            dataArgMessage = decodeString("")
            eventArgNameAlt = decodeString("")
        }
    }
}
