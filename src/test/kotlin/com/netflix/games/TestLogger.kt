/*
 * Only warning runs its message lambda; every other level ignores both the tag and the message, so
 * their lambdas are never evaluated.
 */
package com.netflix.games

import com.netflix.games.util.Logger

/** A [Logger] for tests that keeps the warnings it is given. */
class TestLogger : Logger {
    val warnings = mutableListOf<String>()

    override fun verbose(tag: String, message: () -> String) {}
    override fun debug(tag: String, message: () -> String) {}
    override fun info(tag: String, message: () -> String) {}
    override fun warning(tag: String, message: () -> String) { warnings += message() }
    override fun error(tag: String, message: () -> String) {}
}
