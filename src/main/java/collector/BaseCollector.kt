/*
 * Drives periodic sampling: start posts the sampler at once, and each run calls validate, which
 * calls the subclass's sample, then reposts itself after sampleFrequencyMillis until stop clears
 * enabled and removes the pending run. Subclasses record values through addSample, which locks
 * accumulators just as fields, isSupported and reset do, so a snapshot never sees a half-added
 * value.
 */
package collector

import app.background.HandlerProvider
import app.metrics.MetricCollector
import com.netflix.cl.model.SummaryStatistics
import metrics.summary.SummaryAccumulator
import monitoring.AppViewType
import monitoring.CollectorConfig

/**
 * A collector that takes its samples on the provider's background handler every [sampleFrequencyMillis] while it
 * is started, keeping one [SummaryAccumulator] per sampled value.
 */
abstract class BaseCollector(
    type: AppViewType,
    config: CollectorConfig?,
    private val handlerProvider: HandlerProvider,
    private val sampleFrequencyMillis: Long,
) : MetricCollector(type, config) {

    /** The values sampled since the last reset, by name. */
    val accumulators = LinkedHashMap<String, SummaryAccumulator>()

    /**
     * The enabled check is what ends the chain: a run already past it when stop is called reposts
     * once more, and that next run returns at once.
     */
    private val sampler = object : Runnable {
        override fun run() {
            if (!enabled) return
            validate()
            handlerProvider.getHandler().postDelayed(this, sampleFrequencyMillis)
        }
    }

    override val fields: LinkedHashMap<String, SummaryStatistics?>
        get() = synchronized(accumulators) {
            accumulators.entries.associateTo(LinkedHashMap()) { it.key to it.value.toStatistics() }
        }

    fun addSample(name: String, value: Double) {
        synchronized(accumulators) {
            // The first sample of a name creates its accumulator, so a name appears only once it
            // has been sampled.
            accumulators.getOrPut(name) { SummaryAccumulator(name, true) }.add(value)
        }
    }

    fun addNumeric(name: String, value: Double) = addSample(name, value)

    /** Reads the collector's values; each subclass adds its own. */
    open fun sample() {
    }

    /** Whether the collector holds a reading of the system's memory (the system-memory collector). */
    open fun hasMemoryInfo(): Boolean = false

    override fun validate() {
        super.validate()
        sample()
    }

    /**
     * A collector that has no samples yet reports itself unsupported, unless it holds a reading of
     * system memory.
     */
    override fun isSupported(): Boolean =
        hasMemoryInfo() || synchronized(accumulators) { accumulators.values.any { it.hasSamples() } }

    override fun start() {
        // Without this guard a second start would post a second sampler chain running beside the
        // first.
        if (enabled) return
        enabled = true
        handlerProvider.getHandler().post(sampler)
    }

    override fun stop() {
        enabled = false
        handlerProvider.getHandler().removeCallbacks(sampler)
    }

    override fun reset() {
        synchronized(accumulators) { accumulators.clear() }
    }
}
