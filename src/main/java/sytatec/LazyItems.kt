/*
 * Adds one section to a lazy list as a single item keyed by the section object, with the section's
 * class simple name as the content type, so items of the same class can reuse composition. The
 * renderer draws it with the event listener passed as apiModel, and the function always returns
 * the StringDecoder object as its RenderResult.
 */
package sytatec

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import com.apollographql.apollo3.api.Fragment
import com.netflix.depp.api.UiEventListener

fun <U : Fragment.Data, T : SectionBase> addItem(
    renderer: SectionRenderer<U, T>,
    scope: ContentScope,
    client: UiEventListener,
    section: T,
    listScope: LazyListScope,
    modifier: Modifier
): RenderResult {
    // Lazy list keys must be unique, so adding two equal sections to the same list makes Compose
    // throw.
    listScope.item(key = section, contentType = section::class.simpleName) {
        renderer.render(
            scope = scope,
            apiModel = client,
            element = section,
            modifier = modifier
        )
    }
    return StringDecoder
}
