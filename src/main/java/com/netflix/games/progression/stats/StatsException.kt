/*
 * Wraps an Apollo failure with a numeric error code; its message comes from StatRecord.decode.
 */
package com.netflix.games.progression.stats

import com.apollographql.apollo3.exception.ApolloException

class StatsException(val errorCode: Int, e: ApolloException) :
    Exception(errorMessage, e) {

    companion object {
        private val errorMessage = StatRecord.decode("")
    }
}
