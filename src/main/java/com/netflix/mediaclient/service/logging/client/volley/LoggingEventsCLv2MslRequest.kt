/*
 * Sends one cached log envelope as a message-security request and reports the outcome by its cache
 * id. The payload string is the body. buildRequest turns it into a message context and an HTTP
 * connection from the session, runs them through ResponseParser and then releases the pending
 * request. Only a null response body counts as a parse failure. Success and failure reach the
 * listener only as the entryId.
 */
package com.netflix.mediaclient.service.logging.client.volley

import adapters.NullableLongAdapter
import app.http.HttpRequest2
import app.http.RawResponse
import app.http.ResponseParser
import app.msl.core.MslSessionBase
import app.msl.keyx.CacheValue
import app.network.StatusBase
import app.upload.UploadListener
import com.netflix.mediaclient.service.webclient.volley.ParsingException
import app.msl.core.PendingRequest
import java.util.Collections
import java.util.HashMap

/** Uploads one client-logging envelope ([payload], cached as [entryId]) over the message layer and tells [listener] how it ended. */
class LoggingEventsCLv2MslRequest(
    private val entryId: String?,
    private val payload: String,
    extraHeaders: Map<String, String>?,
    private val listener: UploadListener,
) : ClientLoggingMslRequest<String>() {

    init {
        // Extra headers are merged into f() at construction. buildRequest copies f() as the
        // connection's headers, so they are sent with it; a null map adds none.
        if (extraHeaders != null) {
            f().putAll(extraHeaders)
        }
    }

    override fun prepareState() {
    }

    override fun consumeBody(body: ByteArray?) {
        if (body == null) {
            throw ParsingException()
        }
    }

    override fun getPayload(): String = payload

    override fun getBodyString(): String = payload

    override fun buildRequest(body: ByteArray?, params: Map<String, String>?, userId: String?, credential: CacheValue?): RawResponse? {
        val session = mslClient as MslSessionBase
        val headers = HashMap<String?, String?>(f())
        val bodyType = m()
        // The credential flag is true exactly when a cached credential was passed in.
        val messageContext = session.buildRequest(body, userId, credential, credential != null, false)
        val connection = HttpRequest2(
            session.stateMachine,
            session.tokenStore,
            session.buildUrl(bodyType, url),
            headers,
            bodyType,
            Collections.emptyList<Any>(),
        )
        val mslRequest = PendingRequest()
        mslRequest.request = connection
        mslRequest.future = session.mslControl.request(session.mslContext, messageContext, connection)
        try {
            return ResponseParser(session).execute(mslRequest)
        } finally {
            // The release sits in finally, so the pending request is freed whether parsing returns
            // or throws.
            NullableLongAdapter.release(mslRequest)
        }
    }

    override fun onSuccessResponse(response: Any?) {
        listener.onSuccess(entryId)
    }

    override fun onMslError(error: StatusBase) {
        listener.onFailure(entryId)
    }

    companion object {
        /** Blanked texts stay as given. */
        @JvmStatic
        fun decode(text: String): String = text
    }
}
