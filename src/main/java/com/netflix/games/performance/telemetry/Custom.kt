package com.netflix.games.performance.telemetry

/**
 * A custom log event that carries a name and a data payload.
 */
class Custom(name: String, val data: String) : InGameEvent(name)
