/*
 * render draws an element within a ContentScope. addToList adds it to a parent lazy list and
 * reports through a RenderResult whether more is still to load. E is contravariant, so a renderer
 * for SectionBase also serves narrower element types.
 */
package sytatec

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.apollographql.apollo3.api.Fragment
import com.netflix.depp.api.UiEventListener
import lordevex.ServerSectionRenderer

/** Draws one kind of server-driven element, built from fragments of type [D]. */
interface SectionRenderer<D : Fragment.Data, in E : SectionBase> {
    @Composable
    fun render(scope: ContentScope, apiModel: UiEventListener, element: E, modifier: Modifier)

    /** Adds [element] to the lazy list [parentScope]; says whether more of it is still to load. */
    fun addToList(
        scope: ServerSectionRenderer,
        apiModel: UiEventListener,
        element: E,
        parentScope: LazyListScope,
        modifier: Modifier.Companion,
    ): RenderResult
}
