/*
 * Builds a single top-level MenuAboutGame whose four fields are decoded strings, after first
 * resetting the shared counter in GameSectionState.
 */
@file:JvmName("MenuAboutGameKt")

package com.netflix.mediaclient.ui.menu

val fakeMenuABoutGame: MenuAboutGame = run {
    GameSectionState.initStateCounter = 5588
    MenuAboutGame(
        esn = GameSectionState.decryptString(""),
        sdkVersion = GameSectionState.decryptString(""),
        gameVersion = GameSectionState.decryptString(""),
        gameBuildVersion = GameSectionState.decryptString(""),
    )
}
