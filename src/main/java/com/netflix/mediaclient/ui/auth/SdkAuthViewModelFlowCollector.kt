/*
 * Watches a Boolean flow for an SdkAuthViewModel and posts FinishWithSuccess to its events. This
 * happens only when true arrives while the model is not finishing and the current auth flow is
 * welcome, login or privacy.
 */
package com.netflix.mediaclient.ui.auth

import kotlinx.coroutines.flow.FlowCollector

internal class SdkAuthViewModelFlowCollector<T>(
    private val model: SdkAuthViewModel
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // The flow is looked up in the model's flows under a key set by the companion; a missing
        // entry gives null, which matches none of the three flows.
        val flow: SdkAuthViewModel.AuthFlow? = model.flows[flowKey]

        // All three conditions must hold. Emissions of false, emissions while finishing is set,
        // and any other flow value post nothing.
        if (!model.finishing.get() && value &&
            (flow == SdkAuthViewModel.AuthFlow.WELCOME ||
                flow == SdkAuthViewModel.AuthFlow.LOGIN || flow == SdkAuthViewModel.AuthFlow.PRIVACY)
        ) {
            model.events.postValue(SdkAuthViewModel.Event.FinishWithSuccess)
        }
    }

    companion object {
        private lateinit var flowKey: String

        @JvmStatic
        fun `initStrings`(z: Boolean) {
            if (z) {
                `initStrings`(false)
            }
            flowKey = SdkAuthActivity.decodeString("")
        }

        init {
            `initStrings`(false)
        }
    }
}
