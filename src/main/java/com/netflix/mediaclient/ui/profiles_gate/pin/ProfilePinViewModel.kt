/*
 * Turns a profile selection with an entered PIN into navigation events for the view layer.
 * selectProfile hands the id and PIN to the repository and, in its callback, maps the resulting
 * Status and returned profile to Close, NavigateToHandleCreationFlow or ShowError.
 * cancelPinSelection posts Cancelled directly. Every outcome from these methods reaches observers
 * through the single navigateTo event.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import androidx.lifecycle.ViewModel
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.ProfileListCodec
import com.netflix.mediaclient.ui.SingleLiveEvent

internal class ProfilePinViewModel(
    val repository: IProfilePinRepository
) : ViewModel() {

    /**
     * Each method reports its outcome by assigning to this event rather than by returning a value.
     */
    val navigateTo = SingleLiveEvent<Event>()

    fun cancelPinSelection() {
        navigateTo.value = Event.Cancelled
    }

    fun selectProfile(profileId: String, enteredPin: String) {
        repository.selectProfile(profileId, enteredPin) { res, profile ->
            navigateTo.value = if (res.isSucceeded()) {
                // Handle creation is chosen only when the call succeeded and a non-null profile
                // came back for which needsHandleCreation is true. A success with a null profile
                // falls through to Close.
                if (profile?.let { ProfileListCodec.needsHandleCreation(it) } == true) {
                    Event.NavigateToHandleCreationFlow
                } else {
                    Event.Close
                }
            } else {
                // A failure carries the whole Status so the observer can choose what to show. The
                // profile argument is not used on this path.
                Event.ShowError(res)
            }
        }
    }

    sealed class Event {

        object Close : Event()
        object Cancelled : Event()
        object Loading : Event()
        object NavigateToHandleCreationFlow : Event()

        data class ShowError(
            val status: Status,
        ) : Event() {
            /**
             * Replaces the data class default, rendering toStringPrefix followed by the status and
             * a closing parenthesis.
             */
            override fun toString() = "$toStringPrefix$status)"

            internal companion object {

                lateinit var statusParamName: String

                lateinit var toStringPrefix: String

                @JvmStatic
                fun initStrings(
                    performXorDecoding: Boolean
                ) {
                    if (performXorDecoding) {initStrings(
                            performXorDecoding = false
                        )}

                    this.statusParamName = ProfilePinDialogFragment.decryptString("")
                    this.toStringPrefix = ProfilePinDialogFragment.decryptString("")
                }

                /**
                 * Runs initStrings once when the companion is first loaded, so toStringPrefix is
                 * assigned before toString reads it.
                 */
                init {
                    initStrings(
                        performXorDecoding = false
                    )
                }
            }
        }
    }

    internal companion object {

        lateinit var enteredPinName: String

        lateinit var profileName: String

        lateinit var repositoryName: String

        @JvmStatic
        fun initStrings(
            performXorDecoding: Boolean
        ) {
            if (performXorDecoding) {initStrings(
                performXorDecoding = false
            )}

            this.enteredPinName = ProfilePinDialogFragment.decryptString("")
            this.repositoryName = ProfilePinDialogFragment.decryptString("")
            this.profileName = ProfilePinDialogFragment.decryptString("")
        }

        /**
         * Assigns the three lateinit name fields as soon as the companion loads, so reads after
         * that point do not fail with an uninitialized-property error.
         */
        init {
            initStrings(
                performXorDecoding = false
            )
        }
    }
}
