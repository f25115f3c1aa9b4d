package com.netflix.games.util

import com.netflix.games.Error
import com.netflix.games.NetflixResult
import com.netflix.games.Result

interface LoggingContext {
    val logger: Logger
    val tag: String

    // region Logging Methods (with tag param)

    fun verbose(tag: String, message: () -> String) = logger.verbose(tag, message)

    fun debug(tag: String, message: () -> String) = logger.debug(tag, message)

    fun info(tag: String, message: () -> String) = logger.info(tag, message)

    fun warning(tag: String, message: () -> String) = logger.warning(tag, message)

    fun error(tag: String, message: () -> String) = logger.error(tag, message)

    // endregion

    // region Convenience Logging Methods (with default tag)

    fun logVerbose(message: String) = logger.verbose(tag, message)

    fun logDebug(message: String) = logger.debug(tag, message)

    fun logInfo(message: String) = logger.info(tag, message)

    fun logWarning(message: String) = logger.warning(tag, message)

    fun logError(message: String) = logger.error(tag, message)

    // endregion

    // region Failure Logging Methods

    /**
     * Log a [Result.Failure] at WARNING level and return the same result.
     *
     * If the result is a [Result.Success], it is returned without logging.
     *
     * @receiver The result to inspect for failure
     * @param msg Function to format the error for logging. Defaults to [Any.toString].
     * @return The original result unchanged
     */
    fun <A : Any, X : Any> Result<A, X>.logFailure(
        msg: (X) -> String = { it.toString() },
    ): Result<A, X> =
        when (this) {
            is Result.Success -> this
            is Result.Failure -> {
                logger.warning(tag) { msg(error) }
                this
            }
        }

    /**
     * NetflixResult variant of [logFailure]. Log a [NetflixResult] with a non-null error at WARNING level.
     *
     * @receiver The result to inspect
     * @param msg Function to format the [Error] for logging. Defaults to [Any.toString].
     * @return The original result unchanged
     */
    fun <T> NetflixResult<T>.logFailure(
        msg: (Error) -> String = { it.toString() },
    ): NetflixResult<T> {
        if (this.error != null) {
            logger.warning(tag) { msg(error!!) }
        }
        return this
    }

    // endregion
}
