/*
 * Entries cross the intent by name, so renaming one changes the value that receivers read.
 */
package com.netflix.mediaclient.ui.api

/**
 * Why the profile gate is shown; travels by name in the intent that opens it.
 */
enum class ProfileGateReason {
    unknown,
    checkAccessProfileReselectionRequired,
    currentProfileDeletedElsewhere,
    currentProfileIncomplete,
    ssoTokenSignIn,
}
