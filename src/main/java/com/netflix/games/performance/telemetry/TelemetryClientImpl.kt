package com.netflix.games.performance.telemetry

/**
 * Default implementation of TelemetryApi and TelemetryExtendedApi.
 * This class only contains wrappers around the InGameLoggingService and TelemetryStore objects.
 */
class TelemetryClientImpl(
        private val inGameLoggingService: InGameLoggingService,
        private val telemetryStore: TelemetryStore
) : TelemetryApi, TelemetryExtendedApi {

    override fun logEvent(inGameEvent: InGameEvent) {
        inGameLoggingService.logInGameEvent(inGameEvent)
    }

    override fun sendCLEvent(clTypeName: String, eventDataJson: String) {
        inGameLoggingService.sendCLEvent(clTypeName, eventDataJson)
    }

    override fun shouldEnablePlayerAttribution(): Boolean {
        return telemetryStore.shouldEnablePlayerAttribution()
    }
}
