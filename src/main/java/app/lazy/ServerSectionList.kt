/*
 * Builds a scrollable, full-width lazy column for a secondary section: a header item, then the
 * section's entities split into rows of three, then one trailing item when more pages exist and
 * the listener is not loading. composeSection owns the remembered list state and shares it with
 * SectionScrollBar, which is drawn after the list. buildSection drives buildItems and adds the
 * trailing item based on its result, while keyFor supplies each row's content type from the
 * decoded key held in the companion.
 */
package app.lazy

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.depp.api.UiEventListener
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.depp.impl.pinot.model.ServerElementSectionData.SecondarySectionData
import scroll.SectionScrollBar
import sytatec.ContentScope
import sytatec.RenderResult
import sytatec.ShowAllResult
import sytatec.StringDecoder

abstract class ServerSectionList {
    companion object {
        private lateinit var keyValue: String
        private lateinit var contextLabel: String
        private lateinit var stateName: String
        private lateinit var contextName: String
        private lateinit var sectionLabel: String
        private lateinit var sectionName: String
        private lateinit var listName: String
        private lateinit var scopeName: String
        private lateinit var stateLabel: String
        private lateinit var scopeLabel: String

        init {
            initStrings(false)
        }

        fun initStrings(flag: Boolean) {
            if (flag) {
                initStrings(false)
            }
            keyValue = LazyComposables.decodeLazyString("")
            contextLabel = LazyComposables.decodeLazyString("")
            stateName = LazyComposables.decodeLazyString("")
            contextName = LazyComposables.decodeLazyString("")
            sectionLabel = LazyComposables.decodeLazyString("")
            sectionName = LazyComposables.decodeLazyString("")
            listName = LazyComposables.decodeLazyString("")
            scopeName = LazyComposables.decodeLazyString("")
            stateLabel = LazyComposables.decodeLazyString("")
            scopeLabel = LazyComposables.decodeLazyString("")
        }

        @Composable
        fun composeSection(
            contentScope: ContentScope,
            listener: UiEventListener,
            section: SecondarySectionData
        ) {
            // Remembered so the scroll position survives recomposition; the same state is passed
            // to the scroll bar below.
            val scrollState = rememberLazyListState()
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                state = scrollState
            ) {
                buildSection(contentScope, listener, section, this)
            }

            SectionScrollBar.render(listener, section, scrollState)
        }

        fun buildSection(
            contentScope: ContentScope,
            listener: UiEventListener,
            section: SecondarySectionData,
            scope: LazyListScope
        ) {
            // The header and rows are added first, so the trailing item comes after them.
            if (buildItems(contentScope, listener, section, scope) == ShowAllResult) {
                scope.item { with(SectionHeaderContent(section)) { renderHeader() } }
            }
        }

        fun buildItems(
            contentScope: ContentScope,
            listener: UiEventListener,
            section: SecondarySectionData,
            scope: LazyListScope
        ): RenderResult {
            scope.item { SectionHeaderItem(contentScope, listener, section).renderHeader(this) }

            // chunked(3) must match the column count 3 given to EntityRowItem; 8 entities give
            // rows of 3, 3 and 2, and an empty list gives no rows.
            val rows = section.items.chunked(3)
            // keyFor returns keyValue whatever the row, so all rows share one content type.
            scope.items(
                count = rows.size,
                contentType = { index -> keyFor(rows[index]) },
                itemContent = { index -> EntityRowItem(rows, 3, contentScope, listener).renderRow(this, index) }
            )

            // A missing link, connection or page info yields null, which fails the == true test
            // below.
            val hasNext = section.data.links?.inner?.pinotEntityConnection?.pageInfo?.hasNextPage
            // Only ShowAllResult makes buildSection add its trailing item; StringDecoder is
            // returned otherwise.
            return if (hasNext == true && !listener.isLoading) ShowAllResult else StringDecoder
        }

        fun keyFor(listName: List<ServerElementEntityData>): Any {
            return keyValue
        }
    }
}
