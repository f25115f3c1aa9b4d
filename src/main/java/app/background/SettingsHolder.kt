package app.background

import d1.BaseLauncher

private val baseName: String = decodeString("")

object SettingsHolder : BaseLauncher(baseName)
