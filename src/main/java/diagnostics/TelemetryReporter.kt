/*
 * Sends device and app details as a GraphQL query on the IO dispatcher and passes the returned
 * allocation list to a result callback. collectInfo builds four Optional inputs, one from
 * computeStatus, which reads three injected Long providers and writes a preference before
 * classifying them. The secondary constructor wires the providers to available space, total space
 * and a stored preference, and the callback to the companion's onResult, which adds the
 * allocations to the logger context. Log text, the channel and preference keys all come from
 * decodeString.
 */
package diagnostics

import android.content.Context
import android.os.Build
import app.graphql.model2.CellPosition
import app.graphql.model2.Strings
import app.graphql.types.QuadOptionalInput
import app.graphql.types.ScalarString
import com.apollographql.apollo3.api.Optional
import com.netflix.cl.Logger
import com.netflix.cl.model.context.TestAllocations
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.ActivityIntentFactory
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import graphql.GraphQLRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class TelemetryReporter(
    val context: Context,
    repository: GraphQLRepositoryImpl,
    val onResult: (List<CellPosition>) -> Unit,
    val storedTimeProvider: () -> Long,
    val currentTimeProvider: () -> Long,
    val thresholdProvider: () -> Long
) {
    val repository: GraphQLRepository = repository

    constructor(
        context: Context,
        repository: GraphQLRepositoryImpl
    ) : this(
        context = context,
        repository = repository,
        onResult = Companion::onResult,
        storedTimeProvider = { readAvailableSpace(context) },
        currentTimeProvider = { readTotalSpace(context) },
        thresholdProvider = { readStoredValue(context) }
    )

    /**
     * Exceptions from any step, including the query and dataAssertNoErrors, are caught and logged;
     * the Int result is whatever the last log call on the taken path returns.
     */
    suspend fun collectInfo(): Int = withContext(Dispatchers.IO) {
        runCatching {
            Log.debug(logTag, startedMessage)
            val channelInput = Optional.Present(channel)
            val statusInput = Optional.Present(computeStatus(this@TelemetryReporter))
            val osVersionInput = Optional.Present(Build.VERSION.RELEASE)
            // A null package info still gives Optional.Present(null) rather than Optional.Absent.
            val appVersionInput = Optional.Present(
                ActivityIntentFactory.getPackageInfo(context)?.let { info ->
                    info.versionName + " " + info.versionCode
                }
            )
            val quadOptionalInput = QuadOptionalInput(appVersionInput, statusInput, osVersionInput, channelInput)
            val query = Strings(quadOptionalInput)
            val response = repository.executeQuery(query).dataAssertNoErrors().allocations
            // A null allocations field skips the callback but still logs completion.
            response?.let { this@TelemetryReporter.onResult(it) }
            Log.debug(logTag, completedMessage)
        }.getOrElse { throwable ->
            Log.warnWithArgs(logTag, failedMessage, throwable)
        }
    }

    companion object {
        private val startedMessage by lazy {
            decodeString("")
        }

        private val logTag by lazy {
            decodeString("")
        }

        private val completedMessage by lazy {
            decodeString("")
        }

        private val channel by lazy {
            decodeString("")
        }

        private val failedMessage by lazy {
            decodeString("")
        }

        fun onResult(cells: List<CellPosition>) {
            // associate keeps the last cell for a repeated testId, e.g. ids 7 and 7 with cells A
            // and B map 7 to B.
            val resultMap = cells.associate { it.testId.toString() to it.cell }
            val testAllocations = TestAllocations(JSONObject(resultMap))
            Logger.addContext(testAllocations)
        }

        /**
         * Each call writes nowTime to a preference before classifying. Branches are tested in
         * order, e.g. prev 500, now 500, threshold 0 gives UNCHANGED; now 500, threshold 100 gives
         * ABOVE_THRESHOLD; now 50, threshold 100 gives WITHIN_THRESHOLD.
         */
        fun computeStatus(reporter: TelemetryReporter): ScalarString =
            reporter.run {
                val prevTime = storedTimeProvider()
                val nowTime = currentTimeProvider()
                val threshold = thresholdProvider()

                PreferenceUtils.putLong(context, decodeString(""), nowTime)

                when {
                    nowTime == prevTime && threshold <= 0 -> ScalarString.UNCHANGED
                    nowTime > threshold -> ScalarString.ABOVE_THRESHOLD
                    else -> ScalarString.WITHIN_THRESHOLD
                }
            }

        fun readAvailableSpace(context: Context): Long =
            ActivityIntentFactory.getAvailableSpace(context)

        fun readTotalSpace(context: Context): Long =
            ActivityIntentFactory.getTotalSpace(context)

        fun readStoredValue(context: Context): Long =
            PreferenceUtils.getLong2(context, decodeString(""), 0L)

        /**
         * Once non-null, whether cached by decodeString or assigned from outside, this array is
         * used as the key sequence with no regeneration.
         */
        @JvmField
        var decodeKeys: CharArray? = null

        // XORs each char with a lazily generated key sequence.
        fun decodeString(encoded: String): String {
            fun generateKeySequence(): CharArray {
                // The modulo keeps each key in 0 to 62, and inputs longer than 32767 chars index
                // past this array and throw.
                val keys = CharArray(32767)
                var state = 3
                for (i in keys.indices) {
                    state = state + (state xor i) + 79
                    state %= 63
                    keys[i] = state.toChar()
                }
                return keys
            }

            val keys = decodeKeys ?: generateKeySequence().also { decodeKeys = it }
            val chars = encoded.toCharArray()
            val result = CharArray(encoded.length)

            for (i in encoded.indices) {
                // XOR is its own inverse, so feeding a result back through decodeString returns
                // the original text.
                result[i] = (chars[i].code xor keys[i].code).toChar()
            }

            return String(result)
        }
    }
}
