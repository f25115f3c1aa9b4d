package core

import java.nio.charset.StandardCharsets

/** One answer of a message-layer request as the request parses it: where it came from, its status, headers and body. */
class EntriesMapper(
    val url: String?,
    val headers: Map<String, String>?,
    val statusCode: Int,
    val data: ByteArray?,
) {
    /** The body as UTF-8 text, or null when there is none. */
    fun body(): String? = data?.let { String(it, StandardCharsets.UTF_8) }
}
