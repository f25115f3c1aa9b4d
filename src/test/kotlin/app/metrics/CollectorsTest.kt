/*
 * Drives JvmMemoryCollector on the main looper through ShadowLooper, so idling the looper plays
 * out elapsed time. start takes one sample right away and then one per 1000 ms interval, and every
 * sample adds four values to the collector's single accumulator. stop ends the schedule, and after
 * reset isSupported reports false.
 */
package app.metrics

import android.os.Handler
import android.os.Looper
import app.background.HandlerProvider
import app.background.StringDecoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CollectorsTest {
    private val mainThread = object : HandlerProvider {
        private val handler = Handler(Looper.getMainLooper())
        override fun getHandler(): Handler = handler
    }

    @Test
    fun theJvmMemoryCollectorSamplesTheHeapEachIntervalWhileStarted() {
        val collector = JvmMemoryCollector(mainThread, StringDecoder.INSTANCE, 1000)
        collector.start()
        ShadowLooper.idleMainLooper()
        // used, free, total and max heap, in MB: their names are blanked, so all four fall under one name
        val first = collector.accumulators.values.single()
        assertEquals(4L, first.count)
        // The JSON value equals the max heap: maxMemory bytes over 1048576 bytes per MB.
        assertEquals(Runtime.getRuntime().maxMemory() / 1048576.0, collector.toJson().getDouble(""), 0.001)
        assertTrue(collector.isSupported())

        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
        assertEquals(8L, first.count)
        collector.stop()
        // Five more intervals after stop add nothing, so the count stays at two samples of four.
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS)
        assertEquals(8L, first.count)

        collector.reset()
        assertFalse(collector.isSupported())
    }
}
