/*
 * Draws a server-provided primary element as a clickable placeholder box and reports taps to a
 * listener. renderCard stops when the element has no game. Otherwise it fills the title, footer,
 * label and description from nested optional fields and tags the box with the section id and rank.
 * A tap becomes a CLICK UiEvent through dispatchClick. Its string fields are set during init
 * through ServerElementRenderer's shared decoder.
 */
package app.ui.render

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.ShimmerPlaceholders
import com.netflix.depp.api.UiEvent
import com.netflix.depp.api.UiEventListener
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.mediaclient.util.withTestTag

object CardElementRenderer {

    @Composable
    fun renderCard(
        listener: UiEventListener,
        data: ServerElementEntityData.PrimaryElementEntity,
        modifier: Modifier
    ) {
        // Without a game, the function returns and nothing is drawn.
        val item = data.data.first?.game ?: return
        // The tag order is itemPrefix, section id, itemSeparator, then rank.
        val cardModifier = modifier.withTestTag(itemPrefix + data.sectionMetadata.id + itemSeparator + data.rank)
        // Only the title gets a default, an empty string. Footer, label and description pass
        // through as null when absent, and the label uses only the first tag's display name.
        ShimmerPlaceholders.ClickableConstraintBox(
            title = item.onGame?.title ?: "",
            footer = item.subGameInfo?.data?.displaySubtitle,
            label = item.onGame?.tags?.firstOrNull()?.displayName,
            contentDescription = data.data.first?.title?.icon?.basicImage?.description,
            onClick = { dispatchClick(listener, data) },
            modifier = cardModifier,
        )
    }

    /**
     * Sends a CLICK UiEvent carrying the whole element.
     */
    private fun dispatchClick(listener: UiEventListener, data: ServerElementEntityData.PrimaryElementEntity) {
        listener.onEvent(UiEvent(data, UiEvent.Type.CLICK))
    }

    private lateinit var itemPrefix: String
    private lateinit var itemSeparator: String
    private lateinit var eventArgName: String
    private lateinit var eventArgLabel: String
    private lateinit var eventArgMessage: String
    private lateinit var elementArgMessage: String
    private lateinit var modifierArgName: String
    private lateinit var modifierArgMessage: String

    init {
        initStrings(false)
    }

    /**
     * With runTwice true, every field is assigned twice: once in the nested call and once below.
     */
    fun initStrings(runTwice: Boolean) {
        if (runTwice) {
            initStrings(false)

        }
        itemPrefix = ServerElementRenderer.decodeString("")
        itemSeparator = ServerElementRenderer.decodeString("")
        eventArgLabel = ServerElementRenderer.decodeString("")
        modifierArgName = ServerElementRenderer.decodeString("")
        modifierArgMessage = ServerElementRenderer.decodeString("")
        eventArgMessage = ServerElementRenderer.decodeString("")
        elementArgMessage = ServerElementRenderer.decodeString("")
        eventArgName = ServerElementRenderer.decodeString("")
    }
}
