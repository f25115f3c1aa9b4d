/*
 * Builds a MessageStatus from a VolleyError, choosing a StatusCode by a fixed order of checks and
 * keeping the error as cause along with its message.
 */
package com.netflix.mediaclient.util;

import com.netflix.android.volley.AuthFailureError;
import com.netflix.android.volley.NoConnectionError;
import com.netflix.android.volley.ServerError;
import com.netflix.android.volley.VolleyError;
import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import app.network.MessageStatus;

/** Turns a failed request into the platform's status: its code, the failure as cause and its message. */
public final class VolleyErrorMapper {
    private VolleyErrorMapper() {
    }

    public static MessageStatus mapVolleyError(VolleyError error) {
        MessageStatus status = new MessageStatus(codeOf(error));
        status.cause = error;
        // A null error is accepted and maps to NETWORK_ERROR with a null cause and a null message.
        status.message = error != null ? error.getMessage() : null;
        return status;
    }

    /**
     * Checks run in this order: an explicit StatusCodeError code, then the first known exception
     * in the cause chain, then the error's own type, then NETWORK_ERROR. For example, a
     * NoConnectionError caused by UnknownHostException yields UNKNOWN_HOST, not NO_CONNECTIVITY.
     */
    private static StatusCode codeOf(VolleyError error) {
        if (error instanceof StatusCodeError) {
            return ((StatusCodeError) error).statusCode;
        }
        // Walks the causes from nearest to deepest and returns on the first match, so a
        // SocketTimeoutException wrapping a ConnectException maps to SOCKET_TIMEOUT.
        for (Throwable cause = error != null ? error.getCause() : null; cause != null; cause = cause.getCause()) {
            if (cause instanceof UnknownHostException) return StatusCode.UNKNOWN_HOST;
            if (cause instanceof SocketTimeoutException) return StatusCode.SOCKET_TIMEOUT;
            if (cause instanceof ConnectException) return StatusCode.CONNECTION_FAILED;
        }
        if (error instanceof NoConnectionError) return StatusCode.NO_CONNECTIVITY;
        if (error instanceof AuthFailureError) return StatusCode.REQUEST_ERROR;
        if (error instanceof ServerError) return StatusCode.SERVER_ERROR;
        return StatusCode.NETWORK_ERROR;
    }
}
