/*
 * Holds the outcome of a status fetch: the status, plus a handle, retry delay and error text that
 * default to null or 0 when a case has none. toString joins shared decoded labels with these
 * values.
 */
package app.graphql.status

import app.handle.status.HandleStatus

data class StatusResult
(
    val status: HandleStatus,
    val handle: String? = null,
    val retryMs: Int = 0,
    val errorDescription: String? = null
)
{
    companion object
    {
        lateinit var statusLabel: String
        lateinit var handleLabel: String
        lateinit var retryLabel: String
        lateinit var errorLabel: String
        lateinit var statusParamName: String

        init
        {
            // The decoder seed is set before any label is decoded, so every label is produced
            // under this seed.
            StatusStringDecoder.seed = 8385
            initLabels(false)
        }

        // With reset true, the labels are assigned twice, once by the nested call and once below;
        // the nested call passes false, so the recursion stops after one level.
        fun initLabels(reset: Boolean)
        {
            if(reset)
            {
                initLabels(false)
            }

            retryLabel = StatusStringDecoder.decode("")
            statusLabel = StatusStringDecoder.decode("")
            handleLabel = StatusStringDecoder.decode("")
            statusParamName = StatusStringDecoder.decode("")
            errorLabel = StatusStringDecoder.decode("")
        }
    }

    override fun toString(): String
    {
        val b = StringBuilder(statusLabel).append(status)
        b.append(handleLabel).append(handle)

        b.append(retryLabel).append(retryMs)
        // The closing parenthesis is appended literally after the last value.
        b.append(errorLabel).append(errorDescription).append(')')
        return b.toString()
    }
}
