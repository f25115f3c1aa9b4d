package sytatec

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import com.apollographql.apollo3.api.Fragment
import com.netflix.depp.api.UiEventListener

fun <U : Fragment.Data, T : SectionBase> addItem(
    renderer: SectionRenderer,
    scope: ContentScope,
    client: UiEventListener,
    section: T,
    listScope: LazyListScope,
    modifier: Modifier
): SectionResult {
    listScope.item(key = section, contentType = section::class.simpleName) {
        renderer.Render(
            scope = scope,
            client = client,
            section = section,
            modifier = modifier
        )
    }
    return StringDecoder
}
