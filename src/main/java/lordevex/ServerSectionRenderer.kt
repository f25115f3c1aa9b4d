/*
 * Implements the content scope that turns server-driven sections into Compose UI, either as direct
 * composables or as entries in a lazy list. Each path asks the renderer lookup for a renderer
 * keyed on the element's fragment data and passes itself as the scope. When no renderer matches,
 * the element falls back to generic fragment content. Null elements or section data produce
 * nothing, and addSection then returns StringDecoder. The companion fills its text fields at class
 * initialisation, and one of them is the content type for fallback list items.
 */
package lordevex

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.apollographql.apollo3.api.Fragment
import com.netflix.depp.api.UiEventListener
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import app.fragment.FragmentContent
import scroll.SectionScrollBar
import sytatec.ContentScope
import sytatec.RenderResult
import sytatec.RendererLookup
import sytatec.SectionBase
import sytatec.StringDecoder

class ServerSectionRenderer(
    renderers: RendererRegistry
) : ContentScope {
    /**
     * Stored as the RendererLookup interface; every lookup in this class goes through this field.
     */
    @JvmField
    val `rendererLookup`: RendererLookup = renderers

    /**
     * Delegates entirely to SectionScrollBar.render with the same three arguments; this class adds
     * nothing on this path.
     */
    @Composable
    override fun `renderSection`(
        `apiModel`: UiEventListener,
        `element`: SectionBase,
        `state`: LazyListState
    ) = SectionScrollBar.render(`apiModel`, `element`, `state`)

    /**
     * Forwards with a plain Modifier, so both element entry points share one lookup-and-fallback
     * path.
     */
    @Composable
    override fun `renderElement`(
        `apiModel`: UiEventListener,
        `element`: SectionBase?
    ) = `renderElementWithModifier`(
        `apiModel` = `apiModel`,
        `element` = `element`,
        `modifier` = Modifier
    )

    @Composable
    override fun `renderElementWithModifier`(
        `apiModel`: UiEventListener,
        `element`: SectionBase?,
        `modifier`: Modifier
    ) {
        // A null element composes nothing, and no lookup or fallback runs.
        if (`element` == null) {
            return
        }
        // A null result, as RendererRegistry gives for unmapped fragment types, selects the
        // fallback below.
        val `renderer` = rendererLookup.findRenderer<Fragment.Data, SectionBase>(`element`)
        if (`renderer` != null) {
            // Passing this as the scope lets the renderer call back into renderElement or
            // addSection for nested elements.
            `renderer`.render(this, `apiModel`, `element`, `modifier`)
        } else {
            // The fallback draws the element's raw fragment data with the generic content
            // composable.
            FragmentContent.Content(`apiModel`, `element`.fragmentData())
        }
    }

    /**
     * Not composable: it only registers items in the lazy list scope. Those items are composed
     * later, when the list shows them.
     */
    override fun `addSection`(
        `apiModel`: UiEventListener,
        `scope`: LazyListScope,
        `data`: ServerElementSectionData?
    ): RenderResult {
        if (`data` == null) {
            // Null data adds no items to the list.
            return StringDecoder
        }
        val `renderer` = rendererLookup.findRenderer<Fragment.Data, SectionBase>(`data`)
        return if (`renderer` != null) {
            // A matched renderer decides what to add to the list and supplies the result returned
            // to the caller.
            `renderer`.addToList(
                `scope` = this,
                `apiModel` = `apiModel`,
                `element` = `data`,
                `parentScope` = `scope`,
                `modifier` = Modifier
            )
        } else {
            // The fallback adds exactly one item tagged with itemKey as its content type, so the
            // list can reuse composition across such items. The item later composes through
            // renderElement, which runs the lookup again.
            `scope`.`item`(
                `contentType` = itemKey,
                `content` = { `renderElement`(
                    `apiModel`,
                    `data`
                ) }
            )
            // The fallback returns the same result object as the null-data case.
            StringDecoder
        }
    }

    companion object {
        lateinit var `selfParamMessage`: String
        lateinit var `stateParamName`: String
        lateinit var `modifierParamName`: String
        lateinit var `apiParamName`: String
        lateinit var `itemKey`: String
        lateinit var `scopeParamName`: String
        lateinit var `apiStateName`: String
        lateinit var `elementStateName`: String
        lateinit var `sourceParamName`: String
        lateinit var `stateStaticName`: String
        lateinit var `apiInstanceName`: String
        lateinit var `elementParamName`: String
        lateinit var `selfStaticMessage`: String
        lateinit var `modifierStaticName`: String
        lateinit var `apiStaticName`: String

        init {
            // Runs at class initialisation, so itemKey is set before addSection can read it.
            initStrings(false)
        }

        @JvmStatic
        fun `initStrings`(`obfuscationMarker`: Boolean) {
            if (`obfuscationMarker`) {
                initStrings(false)
            }
            `selfParamMessage` = RendererRegistry.decryptString("")
            `stateParamName` = RendererRegistry.decryptString("")
            `modifierParamName` = RendererRegistry.decryptString("")
            `apiParamName` = RendererRegistry.decryptString("")
            `itemKey` = RendererRegistry.decryptString("")
            `scopeParamName` = RendererRegistry.decryptString("")
            `apiStateName` = RendererRegistry.decryptString("")
            `elementStateName` = RendererRegistry.decryptString("")
            `sourceParamName` = RendererRegistry.decryptString("")
            `stateStaticName` = RendererRegistry.decryptString("")
            `apiInstanceName` = RendererRegistry.decryptString("")
            `elementParamName` = RendererRegistry.decryptString("")
            `selfStaticMessage` = RendererRegistry.decryptString("")
            `modifierStaticName` = RendererRegistry.decryptString("")
            `apiStaticName` = RendererRegistry.decryptString("")
        }
    }
}
