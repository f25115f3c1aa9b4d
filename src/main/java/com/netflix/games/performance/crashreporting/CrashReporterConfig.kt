/*
 * Holds app, build, device, player and foreground details in one value, which
 * CrashReportingClientImpl returns from getCrashReporterConfig. toString joins each value after a
 * label. The companion fills the labels through CrashReportingClientImpl.decodeString in its init
 * block, which runs when the companion is first initialized.
 */
package com.netflix.games.performance.crashreporting

/**
 * As a data class, its equals, hashCode and copy cover all eight constructor properties, while
 * toString is replaced below.
 */
data class CrashReporterConfig(
        val projectId: String,
        val applicationId: String,
        val applicationVersion: String?,
        val applicationBuildVersion: String?,
        val deviceModel: String?,
        val deviceOSVersion: String,
        val playerId: String?,
        val applicationIsInForeground: Boolean
) {
    override fun toString(): String {
        // Each value follows its label with no added separator, and a null optional field appears
        // as the text null.
        return "$beforeProjectIdLabel$projectId$beforeApplicationIdLabel$applicationId$beforeApplicationVersionLabel$applicationVersion$beforeApplicationBuildVersionLabel$applicationBuildVersion$beforeDeviceModelLabel$deviceModel$beforeDeviceOSVersionLabel$deviceOSVersion$beforePlayerIdLabel$playerId$beforeApplicationIsInForegroundLabel$applicationIsInForeground"
    }

    companion object {
        /**
         * The labels are lateinit, so reading one before initStrings has assigned it throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var beforeProjectIdLabel: String
        private lateinit var beforeApplicationIdLabel: String
        private lateinit var beforeApplicationVersionLabel: String
        private lateinit var beforeApplicationBuildVersionLabel: String
        private lateinit var beforeDeviceModelLabel: String
        private lateinit var beforeDeviceOSVersionLabel: String
        private lateinit var beforePlayerIdLabel: String
        private lateinit var beforeApplicationIsInForegroundLabel: String

        @JvmStatic
        @JvmName("initStrings")
        fun initStrings(recursionGuard: Boolean) {
            // With true, the nested call assigns every label and the lines below then assign them
            // again, so the end state matches a call with false.
            if (recursionGuard) {
                initStrings(false)
            }
            beforeProjectIdLabel = CrashReportingClientImpl.decodeString("")
            beforeApplicationIdLabel = CrashReportingClientImpl.decodeString("")
            beforeApplicationVersionLabel = CrashReportingClientImpl.decodeString("")
            beforeApplicationBuildVersionLabel = CrashReportingClientImpl.decodeString("")
            beforeDeviceModelLabel = CrashReportingClientImpl.decodeString("")
            beforeDeviceOSVersionLabel = CrashReportingClientImpl.decodeString("")
            beforePlayerIdLabel = CrashReportingClientImpl.decodeString("")
            beforeApplicationIsInForegroundLabel = CrashReportingClientImpl.decodeString("")
        }

        /**
         * Because this runs on first companion initialization, the labels are assigned before
         * toString can read them.
         */
        init {
            initStrings(false)
        }
    }
}
