package app.lazy

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import lordevex.ComponentFactory
import lordevex.ComponentRenderer
import lordevex.Spacer

internal class EntityItemContent(
    private val data: ServerElementEntityData,
) {
    @Composable
    internal fun LazyItemScope.renderItem() {
        (ComponentFactory.getInstance() as ComponentRenderer).renderEntity(data, Modifier)
        Spacer.render(
            spaceSize = 16,
            modifier = Modifier,
        )
    }
}
