/*
 * Forwards each crash-reporting call unchanged to the injected CrashReportingService and keeps no
 * state of its own. The companion adds a string decoder that builds one shared key table on first
 * use. The decoder then XORs every input char with the key at the same position, and
 * CrashReporterConfig uses it to fill its labels.
 */
package com.netflix.games.performance.crashreporting

/**
 * Default implementation of CrashReportingApi and CrashReportingExtendedApi.
 * This class only contains wrappers around the CrashReportingService.
 */
class CrashReportingClientImpl(
        private val crashReportingService: CrashReportingService
) : CrashReportingApi, CrashReportingExtendedApi {

    override fun forceCrash() = crashReportingService.forceCrash()

    override fun addAttribute(key: String, value: String) {
        crashReportingService.addAttribute(key, value)
    }

    override fun leaveBreadcrumb(message: String) {
        crashReportingService.leaveBreadcrumb(message)
    }

    override fun logHandledException(throwable: Throwable) {
        crashReportingService.logHandledException(throwable)
    }

    override fun registerConfigChangeListener(listener: ConfigChangeListener) {
        crashReportingService.registerConfigChangeListener(listener)
    }

    override fun getCrashReporterConfig(): CrashReporterConfig {
        return crashReportingService.crashReporterConfig
    }

    override val symbolicationId: String
        get() {
            return crashReportingService.symbolicationId
        }

    companion object {
        /**
         * Key stream used by [decodeString], built on first use.
         */
        @JvmField
        var decodeTable: CharArray? = null

        /**
         * Decodes a string by XOR-ing each char with the generated key stream.
         */
        @JvmStatic
        fun decodeString(s: String): String {
            // The table is built only while the shared field is null, so every later call reuses
            // the same table.
            if (decodeTable == null) {
                val table = CharArray(32767)
                var value = 3
                for (index in 0 until 32767) {
                    // Since value starts at 3 and never turns negative, the modulo keeps every
                    // entry in 0..62.
                    value = (value + (value xor index) + 50) % 63
                    table[index] = value.toChar()
                }
                decodeTable = table
            }
            val table = decodeTable!!
            val result = CharArray(s.length)
            val chars = s.toCharArray()
            for (i in 0 until s.length) {
                // Char i is XORed with table[i], so input may be at most 32767 chars long, and the
                // output has the same length as the input.
                result[i] = (chars[i].code xor table[i].code).toChar()
            }
            return String(result)
        }
    }
}
