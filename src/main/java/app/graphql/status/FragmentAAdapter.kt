/*
 * A single callback receives the final Status of a password sign-in.
 */
package app.graphql.status

import com.netflix.mediaclient.android.app.Status

/**
 * Hears how a sign-in with a login id and password ended.
 */
interface FragmentAAdapter {
    fun onPasswordLoginComplete(status: Status)
}
