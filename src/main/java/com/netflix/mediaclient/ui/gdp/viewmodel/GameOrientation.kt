/*
 * Only PORTRAIT changes the billboard; LANDSCAPE shows the game's label image instead.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel

/** How a game is played, which decides the detail page's billboard. */
enum class GameOrientation {
    PORTRAIT,
    LANDSCAPE,
}
