/*
 * Holds the result types of a save-handle request. The status is always present, while the saved
 * handle, the error and the server's alert are each optional; the alert defaults to null.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import app.handle.status.HandleRequestStatus
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields

/** Saving the profile's handle: what the request answers. */
class SetHandleRequest {

    /** The outcome, the handle as saved (on success) and what went wrong (otherwise), with the server's alert if any. */
    class Result(
        @JvmField val status: HandleRequestStatus,
        @JvmField val handleInfo: HandleInfo?,
        @JvmField val error: Throwable?,
        @JvmField val alertFields: AlertFields? = null,
    ) {
        fun status(): HandleRequestStatus = status

        fun alertFields(): AlertFields? = alertFields

        /**
         * Prints only the status and the handle info; the error and the alert are left out.
         */
        override fun toString(): String = "$status $handleInfo"
    }

    class HandleInfo(@JvmField val handle: String?) {
        /**
         * A null handle prints as the word null.
         */
        override fun toString(): String = handle.toString()
    }
}
