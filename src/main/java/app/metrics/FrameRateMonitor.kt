/*
 * Measures the display frame rate by hooking every Choreographer frame, counting frames, and, once
 * more than intervalMs has passed, scaling that count into frames per interval. Each reading is
 * posted to a SampleHandler on a background looper, paired with how far it fell from the previous
 * reading, and that handler feeds fps and fpsDrop. start() posts the first frame callback and
 * registers for display changes, and doFrame() reposts itself, so sampling goes on until stop()
 * removes the callback. fields exports statistics only for accumulators holding samples, and
 * reset() clears both accumulators.
 */
package app.metrics

import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.view.Choreographer
import android.view.Display
import app.background.BackgroundHandler
import app.background.HandlerProvider
import collector.CollectorGuard
import com.netflix.cl.model.SummaryStatistics
import com.netflix.mediaclient.Log
import metrics.summary.SummaryAccumulator
import monitoring.AppViewType
import monitoring.CollectorConfig
import java.util.concurrent.TimeUnit

class FrameRateMonitor(private val context: Context, handlerProvider: HandlerProvider, config: CollectorConfig, private val intervalMs: Long) : MetricCollector(AppViewType.FRAME_RATE, config), Choreographer.FrameCallback, DisplayManager.DisplayListener {
    /**
     * Three percent of the display refresh rate, recomputed by onDisplayChanged; for example, 60
     * Hz gives 1.8.
     */
    internal var dropThreshold: Double
    private var frameCount = 0
    private var lastFps = 0.0
    /**
     * Zero means no frame has been seen yet, so the first doFrame only records its time.
     */
    private var lastFrameMillis: Long = 0
    private val choreographer: Choreographer
    internal val display: Display?
    private val displayManager: DisplayManager?
    internal val fps = SummaryAccumulator(decode(""), true)
    internal val fpsDrop = SummaryAccumulator(decode(""), true)
    private val handler: SampleHandler
    override fun doFrame(frameTimeNanos: Long) {
        val millis = TimeUnit.NANOSECONDS.toMillis(frameTimeNanos)
        val lastMillis = this.lastFrameMillis
        if (lastMillis == 0L) {
            this.lastFrameMillis = millis
        } else {
            val elapsed: Long = millis - lastMillis
            val interval: Long = this.intervalMs
            if (elapsed > interval) {
                // Scales the frame count to the interval length: 55 frames over 1100 ms with
                // intervalMs 1000 gives 50.0.
                val doubleValue = frameCount.toDouble() * interval.toDouble() / elapsed.toDouble()
                val msg = handler.obtainMessage()
                // The second value is lastFps minus the new reading, so it is positive when the
                // rate fell; on the first reading lastFps is 0.0, so the value is negative.
                msg.obj = Pair(doubleValue, (lastFps - doubleValue))
                handler.sendMessage(msg)
                this.lastFps = doubleValue
                this.frameCount = 0
                this.lastFrameMillis = millis
            }
        }
        // This runs after the window check, so the frame that closes a window starts the next
        // window with a count of 1.
        frameCount++
        choreographer.postFrameCallback(this)
    }
    override val fields: LinkedHashMap<String, SummaryStatistics?> get() {
        val linkedHashMap = LinkedHashMap<String, SummaryStatistics?>()
        if (fps.hasSamples()) {
            // A key is added only for an accumulator that has samples, so an empty map means no
            // readings since the last reset.
            linkedHashMap[decode("")] = fps.toStatistics()
        }
        if (fpsDrop.hasSamples()) {
            linkedHashMap[decode("")] = fpsDrop.toStatistics()
        }
        return linkedHashMap
    }
    override fun isSupported(): Boolean {
        // Reports support only once at least one reading has been accumulated.
        return fps.hasSamples() || fpsDrop.hasSamples()
    }
    override fun onDisplayAdded(displayId: Int) {
    }
    override fun onDisplayChanged(displayId: Int) {
        // Keeps dropThreshold in step with the refresh rate of the display chosen at construction.
        this.dropThreshold = computeThreshold()
    }
    override fun onDisplayRemoved(displayId: Int) {
    }
    override fun stop() {
        if (enabled) {
            enabled = false
        }
        // Removing the callback ends the chain of reposts that doFrame keeps alive.
        choreographer.removeFrameCallback(this)
    }
    override fun validate() {
        super.validate()
    }
    override fun reset() {
        // CollectorGuard.check runs only when the build fingerprint differs from the decoded
        // value; the accumulators are cleared either way.
        if (!TextUtils.equals(decode(""), Build.FINGERPRINT)) {
            CollectorGuard.check()
        }
        fps.sum = 0.0
        fps.count = 0
        // min starts at Double.MAX_VALUE so that the first sample lowers it.
        fps.min = Double.MAX_VALUE
        fps.max = Double.MIN_VALUE
        fpsDrop.sum = 0.0
        fpsDrop.count = 0
        fpsDrop.min = Double.MAX_VALUE
        fpsDrop.max = Double.MIN_VALUE
    }
    override fun start() {
        // When the fingerprint matches the decoded value, start returns at once and no frame
        // callback is posted.
        if (TextUtils.equals(decode(""), Build.FINGERPRINT)) {
            return
        }
        if (enabled) {
            enabled = false
        }
        // Dropping any pending callback first keeps a repeated start from chaining two callbacks
        // per frame.
        choreographer.removeFrameCallback(this)
        if (!enabled) {
            enabled = true
        }
        // Without a display or a DisplayManager, nothing is posted and only an error is logged.
        if (this.display != null && displayManager != null) {
            choreographer.postFrameCallback(this)
            displayManager.registerDisplayListener(this, null as Handler?)
            return
        }
        Log.error(tagHolder.logTag, decode(""))
    }
    fun computeThreshold(): Double {
        // A missing display gives 0.0.
        return (display?.getRefreshRate()?.toDouble() ?: 0.0) * 3.0 / 100.0
    }
    companion object {
        @JvmField
        var keyTable: CharArray? = null

        @JvmField
        val tagHolder = DisplayLogTag()

        // Decodes a string by XOR-ing each char with a generated key table.
        @JvmStatic
        fun decode(input: String): String {
            // The key table is built lazily on the first call and reused after that; every input
            // must be at most 32767 chars long.
            if (keyTable == null) {
                val tempCharArray = CharArray(32767)
                var n = 3
                for (i in 0 until 32767) {
                    // The modulo keeps every entry in the range 0 to 62.
                    n = (n + (n xor i) + 51) % 63
                    tempCharArray[i] = n.toChar()
                }
                keyTable = tempCharArray
            }
            val str = input
            val strLength = str.length
            val tmpCharArray = CharArray(strLength)
            val inputChars = str.toCharArray()
            for (i in 0 until  strLength) {
                tmpCharArray[i] = (keyTable!![i].code xor inputChars[i].code).toChar()
            }
            return String(tmpCharArray)
        }

        @JvmStatic
        fun decodeString(input: String): String = decode(input)
    }
    init {
        // Choreographer.getInstance binds callbacks to the calling thread's looper, so the monitor
        // must be constructed on a looper thread.
        this.choreographer = Choreographer.getInstance()
        this.displayManager =
            context.getSystemService(DisplayManager::class.java)
        // display needs displayManager, and dropThreshold needs display, so these assignments must
        // stay in this order.
        this.display =  getDisplay()
        this.dropThreshold = computeThreshold()
        // The provider is cast to BackgroundHandler, so any other HandlerProvider throws
        // ClassCastException here.
        this.handler =
            SampleHandler(this, (handlerProvider as BackgroundHandler).getHandler().looper)
    }
    fun getDisplay(): Display? {
        // Uses the first display reported; a null service makes !! throw, and an empty array
        // throws an index error.
        return displayManager!!.displays[0]
    }
}
