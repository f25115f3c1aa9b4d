package com.netflix.mediaclient.ui.profiles_gate.pin

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/** Where the PIN screen switches to a PIN-protected profile. */
interface IProfilePinRepository {
    /** Switches to [profileGuid] with [pin]; [onResponse] hears the outcome and the current profile after it. */
    fun selectProfile(profileGuid: String?, pin: String, onResponse: (status: Status, profile: UserProfile?) -> Unit)
}
