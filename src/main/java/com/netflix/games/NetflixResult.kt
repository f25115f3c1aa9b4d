package com.netflix.games

/**
 * Custom data structure holding either data or an error.
 *
 * @property data The data returned by the operation, will be null if we are relaying an error.
 * @property error The error encountered by an operation, will be null if we are relaying data.
 */
data class NetflixResult<T>(
    val data: T?,
    val error: Error?,
) {
    companion object {
        fun <T> withData(data: T): NetflixResult<T> = NetflixResult(data = data, error = null)

        fun <T:Any> withError(code: Int, message: String? = null): NetflixResult<T> =
            NetflixResult(data = null, error = Error(code = code, message = message))
    }

    override fun toString(): String = "${Error.decodeString("")}$data${Error.decodeString("")}$error"
}
