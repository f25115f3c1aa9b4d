package app.telemetry

import com.netflix.games.performance.telemetry.TelemetryStore

import app.user2.SsoAgent
import app.user2.UserSyncAgent

// Telemetry store that decides from the cached config whether player attribution should be enabled.
class AttributionTelemetryStore(private val stateSource: SsoAgent) : TelemetryStore {
  override fun shouldEnablePlayerAttribution() =
    (stateSource as UserSyncAgent).configCache.value.getConfig().playerAttributionEnabled() == true

  companion object {
    fun initStrings(fix: Boolean) {
      if (fix) {
        initStrings(false)
      }
      nullCheckMessage = InGameLogger.decode("")
    }

    init {
      initStrings(false)
    }

    lateinit var nullCheckMessage: String
  }
}
