package app.logging

/** What a class's companion extends to carry the tag its log lines go under. */
open class BaseLauncher(@JvmField val logTag: String)
