package app.compose

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import com.netflix.games.discovery.models.GraphQLGame

/** One game of a section row: its card ([GameCardLambda]) laid out in a constraint layout, clickable. */
@Composable
fun GameTile(modifier: Modifier, game: GraphQLGame, onGameClick: () -> Unit) {
    ConstraintLayout(modifier.clickable(onClick = onGameClick)) {
        GameCardLambda(this, 0, {}, game, 0).GameCardContent()
    }
}
