package com.netflix.nfgsdk.internal.playeridentity.network

import app.handle.status.HandleRequestStatus

/** Saving the profile's handle: what the request answers. */
class SetHandleRequest {

    /** The outcome, the handle as saved (on success) and what went wrong (otherwise). */
    class Result(
        @JvmField val status: HandleRequestStatus,
        @JvmField val handleInfo: HandleInfo?,
        @JvmField val error: Throwable?,
    ) {
        fun status(): HandleRequestStatus = status

        override fun toString(): String = "$status $handleInfo"
    }

    class HandleInfo(@JvmField val handle: String?) {
        override fun toString(): String = handle.toString()
    }
}
