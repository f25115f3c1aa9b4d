/*
 * Three composables draw an element together with its list, an element alone, or an element with a
 * modifier. addSection is not composable: it works on a LazyListScope while the list is built and
 * returns a RenderResult.
 */
package sytatec

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.depp.api.UiEventListener
import com.netflix.depp.impl.pinot.model.ServerElementSectionData

/** Draws the elements of a server-driven page, each by the renderer its fragment takes. */
interface ContentScope {
    /** Asks for more of [element] once [state], the list showing it, is scrolled to its end. */
    @Composable
    fun renderSection(apiModel: UiEventListener, element: SectionBase, state: LazyListState)

    /**
     * element may be null here and in the modifier variant, so implementations must accept null.
     */
    @Composable
    fun renderElement(apiModel: UiEventListener, element: SectionBase?)

    @Composable
    fun renderElementWithModifier(apiModel: UiEventListener, element: SectionBase?, modifier: Modifier)

    /** Adds [data] to the lazy list [scope]; says whether more of it is still to load. */
    fun addSection(apiModel: UiEventListener, scope: LazyListScope, data: ServerElementSectionData?): RenderResult
}
