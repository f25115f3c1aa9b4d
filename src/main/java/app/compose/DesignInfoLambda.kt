/*
 * Wraps a ConstraintLayout Measurer as a semantics lambda: calling it sets the receiver's
 * designInfoProvider to that Measurer, so the node's semantics carry the layout's design
 * information. The file-level suppressions let this code use library members that would not
 * otherwise be visible to it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class DesignInfoLambda(measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {
    companion object {
        private var receiverName: String = ""

        init {
            initStrings(false)
        }

        fun initStrings(isInit: Boolean) {
            if (isInit) initStrings(false)
            receiverName = ComposableLambdas.xorDecode("")
        }
    }

    private val measurer: Measurer
    init {
        this.measurer = measurer
    }

    fun setDesignInfo(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = this.measurer
    }

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        setDesignInfo(receiver)
    }
}
