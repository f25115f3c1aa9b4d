/*
 * Renders single server-driven page elements in a Robolectric activity and inspects the Compose
 * semantics tree. A game entity must show its title and tag, draw the title at 15sp and report a
 * click through the UI event listener. Card entities with no content must draw nothing beyond the
 * root node. The draw helper serves both tests and returns every semantics node, depth first.
 */
package app.ui.render

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.sp
import app.graphql.model.BasicImage
import app.graphql.model.ContentData2
import app.graphql.model.DisplayInfo
import app.graphql.model.GameEntry
import app.graphql.model.GameNode
import app.graphql.model.IconHolder
import app.graphql.model.ImageRef
import app.graphql.model.NodeData
import app.graphql.types.DetailsPageType
import com.netflix.depp.api.UiEvent
import com.netflix.depp.api.UiEventListener
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import lordevex.RendererRegistry
import lordevex.ServerSectionRenderer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import section.SectionMetadata
import sytatec.SectionBase

@RunWith(RobolectricTestRunner::class)
class ServerElementRendererTest {
    /**
     * Every event the listener receives, in order; the click test expects exactly one.
     */
    private val events = mutableListOf<UiEvent>()
    /**
     * The second lambda records each event and hands it back unchanged.
     */
    private val listener = UiEventListener(true, { events += it; it }, {})
    private val metadata = SectionMetadata("section", 0, null, 1, 1)

    /** Draws [element] as the page's section renderer does and returns the semantics nodes drawn. */
    private fun draw(element: SectionBase): List<SemanticsNode> {
        // A fresh activity for each draw, so nodes from an earlier call never mix in.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { ServerSectionRenderer(RendererRegistry()).renderElement(listener, element) }
        // Running the main looper lets composition and the first layout finish before the
        // semantics tree is read.
        shadowOf(Looper.getMainLooper()).idle()
        // setContent puts a single ComposeView as the content's first child, and that view's own
        // first child is the root that owns the semantics.
        val composeView = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val nodes = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            nodes += node
            node.children.forEach(::walk)
        }
        // The unmerged tree keeps the texts inside the clickable tile as separate nodes, so the
        // title and tag can be found one by one. The walk lists each parent before its children.
        walk((composeView.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
        return nodes
    }

    @Test
    fun aGameEntityIsDrawnAsAClickableTileWithItsTitleAndFirstTag() {
        // The display info list holds the single tag the tile should show, Puzzle.
        val game = GameEntry(1, DetailsPageType.UNKNOWN__, "entity-1", "Tile game", listOf(DisplayInfo(1, "Puzzle", true)))
        val icon = IconHolder(ImageRef("Image", BasicImage(null, "art.png")))
        val node = NodeData("Game", ContentData2(GameNode("Game", game, null), null, icon), null, null, null)
        val entity = ServerElementEntityData.PrimaryElementEntity(node, metadata, 0)

        val nodes = draw(entity)
        val texts = nodes.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        assertTrue(texts.toString(), "Tile game" in texts && "Puzzle" in texts)
        // the tile's title is drawn at the font size it is given (15sp)
        val title = nodes.first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Tile game" } == true }
        val layouts = mutableListOf<TextLayoutResult>()
        // The action appends the node's current text layout to the list, and single() requires
        // that exactly one was added.
        title.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        assertEquals(15.sp, layouts.single().layoutInput.style.fontSize)

        // Clicking the first clickable node must send one CLICK event that carries the very entity
        // that was drawn.
        nodes.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf(UiEvent(entity, UiEvent.Type.CLICK)), events)
    }

    @Test
    fun cardEntitiesWithoutArtworkDrawNothing() {
        // With no content data there is no artwork to draw.
        val node = NodeData("Card", null, null, null, null)
        for (entity in listOf(
            ServerElementEntityData.SecondaryElementEntity(node, metadata, 0),
            ServerElementEntityData.TertiaryElementEntity(node, metadata, 1),
        )) {
            // Only the root node remains; the entity's text in the failure message tells which
            // kind failed.
            assertEquals(entity.toString(), 1, draw(entity).size)
        }
    }
}
