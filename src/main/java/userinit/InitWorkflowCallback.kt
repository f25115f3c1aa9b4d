package userinit

import com.netflix.mediaclient.android.app.Status

/** Hears how the user agent's start work ended. */
interface InitWorkflowCallback {
    fun initCompleted(status: Status)
}
