package gamestate

import android.content.Context

/** Where the game's state is kept: the application's preferences. */
class GameStateStorage(val context: Context)
