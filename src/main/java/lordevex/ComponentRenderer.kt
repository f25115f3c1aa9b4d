/*
 * Draws grey rounded placeholder boxes for server-driven elements, sized by element kind;
 * ComponentFactory hands out one shared renderer.
 */
package lordevex

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import sytatec.SectionBase

/**
 * Draws the loading placeholder of a server-driven element, shown at the end of a list while more
 * of it loads: a tile for an entity, a full-width block for a section or page.
 */
class ComponentRenderer {
    @Composable
    fun render(element: SectionBase, modifier: Modifier) {
        // Entities get a fixed 104 by 156 dp tile; every other element fills the width at 120 dp
        // tall, and the sizes are added to the caller's modifier.
        val sized = when (element) {
            is ServerElementEntityData -> modifier.size(width = 104.dp, height = 156.dp)
            else -> modifier.fillMaxWidth().height(120.dp)
        }
        // Clip comes before background so the fill takes the 4 dp rounded corners.
        Box(sized.clip(RoundedCornerShape(4.dp)).background(Color(0xFF2A2A2A)))
    }
}

/** Hands out the one [ComponentRenderer]. */
object ComponentFactory {
    private val renderer = ComponentRenderer()

    @JvmStatic
    fun get(): ComponentRenderer = renderer
}
