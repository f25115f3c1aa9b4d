/*
 * Records frame samples, posted to the given looper as a Pair of Doubles, into the owning
 * FrameRateMonitor's accumulators.
 */
package app.metrics

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * Records samples posted as a [Pair] of Doubles into the owning [FrameRateMonitor].
 */
public class SampleHandler(val owner: FrameRateMonitor, looper: Looper): Handler(looper) {

    /**
     * Messages whose obj is not a Pair are ignored. A component that is not a Double throws
     * ClassCastException on the looper thread. The first value always goes to fps. The second goes
     * to fpsDrop as a percentage of the refresh rate only when it exceeds dropThreshold and a
     * display is set; for example, 6.0 at 60 Hz gives 10.0.
     */
    override fun handleMessage(msg: Message) {
        if (msg.obj is Pair<*, *>) {
            val (droppedFrames, totalFrames) = msg.obj as Pair<*, *>
            droppedFrames as Double
            totalFrames as Double
            owner.fps.add(droppedFrames)
            if (totalFrames > owner.dropThreshold) {
                owner.display?.let {
                    val dropRatePercentage = totalFrames / it.refreshRate * 100.0
                    owner.fpsDrop.add(dropRatePercentage)
                }
            }
        }
    }

    public companion object {
        private var msgArgName: String = ""
        private var castErrorMsg: String = ""

        init {
            initStrings(false)
        }

        @JvmStatic
        public fun initStrings(reload: Boolean) {
            if (reload) {
                initStrings(false)
            }
            msgArgName = FrameRateMonitor.decodeString("")
            castErrorMsg = FrameRateMonitor.decodeString("")
        }
    }
}
