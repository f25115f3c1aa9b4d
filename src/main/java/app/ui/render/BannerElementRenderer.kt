/*
 * Draws a server-provided tertiary element as a clickable image card and reports taps to a
 * listener. renderBanner draws nothing when the artwork description is missing. Otherwise it tags
 * the card for tests with the section id and rank and routes a tap through dispatchClick as a
 * CLICK UiEvent. Its string fields come from the decoder on ServerElementRenderer's companion, run
 * from this object's init block.
 */
package app.ui.render

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.ImageCard
import com.netflix.depp.api.UiEvent
import com.netflix.depp.api.UiEventListener
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.mediaclient.util.withTestTag

object BannerElementRenderer {

    @Composable
    fun renderBanner(
        listener: UiEventListener,
        data: ServerElementEntityData.TertiaryElementEntity,
        modifier: Modifier
    ) {
        // A null anywhere along this chain returns before any card is emitted.
        val contentDescription =
            data.data.fourth?.details?.verticalArtwork?.basicImage?.description ?: return
        // For section id "s1" and rank 4, the tag is itemPrefix, "s1", itemSeparator and "4"
        // joined in that order.
        val bannerModifier = modifier.withTestTag(itemPrefix + data.sectionMetadata.id + itemSeparator + data.rank)
        // The description comes from the fourth slot while the image URL comes from the second. A
        // missing URL falls back to an empty string rather than skipping the card.
        ImageCard(
            imageUrl = data.data.second?.playerFragment?.entity?.details?.detail ?: "",
            contentDescription = contentDescription,
            onClick = { dispatchClick(listener, data) },
            modifier = bannerModifier,
        )
    }

    /**
     * Wraps the whole element, not just its id, in the event.
     */
    private fun dispatchClick(listener: UiEventListener, data: ServerElementEntityData.TertiaryElementEntity) {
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

    fun initStrings(runTwice: Boolean) {
        if (runTwice) {
            initStrings(false)

        }
        elementArgMessage = ServerElementRenderer.decodeString("")
        itemSeparator = ServerElementRenderer.decodeString("")
        modifierArgName = ServerElementRenderer.decodeString("")
        eventArgMessage = ServerElementRenderer.decodeString("")
        modifierArgMessage = ServerElementRenderer.decodeString("")
        eventArgName = ServerElementRenderer.decodeString("")
        eventArgLabel = ServerElementRenderer.decodeString("")
        itemPrefix = ServerElementRenderer.decodeString("")
    }
}
