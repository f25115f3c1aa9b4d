/*
 * Holds the result type of a handle-availability check: a status paired with the server's optional
 * alert, readable from Java both as fields and through getters.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import app.handle.status.HandleRequestStatus
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields

/** Asking whether a handle is free to take: what the request answers. */
class CheckHandleAvailabilityRequest {

    /** The outcome and, when the handle can't be had, the alert the server gives for it. */
    class Result(
        @JvmField val status: HandleRequestStatus,
        @JvmField val alertFields: AlertFields?,
    ) {
        fun status(): HandleRequestStatus = status

        fun alertFields(): AlertFields? = alertFields

        /**
         * A missing alert prints as the word null after the status.
         */
        override fun toString(): String = "$status $alertFields"
    }
}
