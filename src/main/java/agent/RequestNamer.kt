/*
 * Gives a request a short label for log lines. The label is its class's simple name or, when that
 * is blank and the request is an HTTPS request, the text of its m() value; otherwise it is an
 * empty string.
 */
package agent

import com.netflix.mediaclient.service.webclient.volley.HttpsVolleyRequest
import com.netflix.mediaclient.servicemgr.NetflixDataRequest
import com.netflix.mediaclient.util.StringUtils

class RequestNamer {
    companion object {
        /**
         * Static entry point, so callers can pass the shared instance held by NetflixAgent.
         */
        fun describeRequest(requestNamer: RequestNamer, request: NetflixDataRequest): String {
            return requestNamer.requestName(request)
        }
    }

    private fun requestName(request: NetflixDataRequest): String {
        // Anonymous classes have a blank simple name, which is when the fallbacks run.
        return if (!StringUtils.isBlank(request.javaClass.simpleName)) {
            request.javaClass.simpleName
        } else if (request is HttpsVolleyRequest<*>) {
            val requestId = request.m()
            if (requestId is String) {
                requestId
            } else {
                if (requestId != null) {
                    requestId.toString()
                } else ""
            }
        } else ""
    }
}
