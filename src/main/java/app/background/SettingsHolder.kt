/*
 * A single shared BaseLauncher built with a decoded base name.
 */
package app.background

import app.logging.BaseLauncher

private val baseName: String = decodeString("")

object SettingsHolder : BaseLauncher(baseName)
