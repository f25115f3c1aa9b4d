/*
 * Runs one GraphQL status request and turns its reply, or its failure, into a StatusResult.
 * fetchStatus builds the payload from enabled, executes it through the user agent's repository
 * with token, asserts the response has no errors, casts its data and passes the nested item to
 * mapStatus. mapStatus picks a HandleStatus by comparing the item's name with the known result
 * type names. Exceptions never propagate: a network failure gives NETWORK_ERROR, an error carrying
 * the matching extension value gives REJECTED, and anything else gives FAILED.
 */
package app.graphql.status

import app.graphql.model2.PayloadData
import app.graphql.model2.RequiredObject
import app.graphql.model2.RequiredObjectItem
import app.graphql.types.RejectedResultType
import app.graphql.types.SuccessResultType
import app.graphql.types.UnavailableResultType
import app.handle.status.HandleStatus
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent

class StatusFetcher(val userAgent: UserAgent, val enabled: Boolean, val token: String)
{
    suspend fun fetchStatus(): StatusResult
    {
        // Declared outside the try so the catch block can inspect the errors of a response that
        // arrived but failed the assertion; it stays null when execute itself throws.
        var response: ApolloResponse<*>? = null
        return try
        {
            val payload = PayloadData(enabled)
            response = userAgent.getGraphQLRepository().execute(payload, token = token)
            // dataAssertNoErrors throws when the response has errors or no data, sending control
            // to the catch; data of another type throws ClassCastException, which ends in the
            // FAILED path.
            val requiredObject = response.dataAssertNoErrors as RequiredObject
            val item = requiredObject.requiredObjectItem
            mapStatus(item)
        }
        catch(e: Exception)
        {
            val message = StatusStringDecoder.decode("") + e.localizedMessage
            Log.error(StatusStringDecoder.decode(""), message)
            // Default for any exception not matched below, including cast failures and errors
            // without the matching extension value.
            var retry = HandleStatus.FAILED
            var errorDescription = StatusStringDecoder.decode("")

            // A network exception means no response was received, so there are no errors to scan.
            if(e !is ApolloNetworkException)
            {
                response?.errors?.let {
                    for(error in it)
                    {
                        if(error.extensions?.get(StatusStringDecoder.decode("")) == StatusStringDecoder.decode(""))
                        {
                            // Leaves retrySeed untouched while it holds its initial value.
                            if((retrySeed xor 0xe29) != 0)
                            {
                                while(true)
                                {
                                    val seed = retrySeed
                                    val next = seed + 182
                                    if(next != 29)
                                    {
                                        if(next == 171)
                                        {
                                            retrySeed = seed * 68 xor 0x14b3
                                            break
                                        }
                                        if(next != 290)
                                        {
                                            continue
                                        }
                                        retrySeed = seed shr 71 xor 0x1484
                                    }
                                    retrySeed += seed
                                }
                            }
                            // Only the first error with the matching extension decides the
                            // outcome; the break ends the scan.
                            retry = HandleStatus.REJECTED
                            errorDescription = StatusStringDecoder.decode("")
                            break
                        }
                    }
                }
            }
            else
            {
                retry = HandleStatus.NETWORK_ERROR
                errorDescription = StatusStringDecoder.decode("")
            }

            // errorDescription is passed by name, so handle stays null and retryMs stays 0.
            StatusResult(retry, errorDescription = errorDescription)
        }
    }

    companion object
    {
        var retrySeed = 0xe29

        // Each branch reads only the fragment belonging to its type: SUCCESS takes handle and
        // retryMs (0 when absent), REJECTED the label, UNAVAILABLE the string. An item matching
        // none of the names, or a null item, is logged and becomes UNRECOGNIZED.
        fun mapStatus(item: RequiredObjectItem?): StatusResult
        {
            return if(item?.name == SuccessResultType.type.name)
            {
                StatusResult(
                    HandleStatus.SUCCESS,
                    item?.ngpFragment?.handle,
                    item?.ngpFragment?.retryMs ?: 0
                )
            }
            else if(item?.name == RejectedResultType.type.name)
            {
                StatusResult(
                    HandleStatus.REJECTED,
                    errorDescription = item?.labelHolder?.label
                )
            }
            else if(item?.name == UnavailableResultType.type.name)
            {
                StatusResult(
                    HandleStatus.UNAVAILABLE,
                    errorDescription = item?.singleString?.string
                )
            }
            else
            {
                Log.error(StatusStringDecoder.decode(""), StatusStringDecoder.decode("") + item?.name)
                StatusResult(
                    HandleStatus.UNRECOGNIZED
                )
            }
        }
    }
}
