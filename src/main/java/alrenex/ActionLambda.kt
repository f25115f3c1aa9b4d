package alrenex

import app.zenvadex.ReadCallback
import app.zenvadex.ReadResult

internal class ActionLambda(
    val action: ReadCallback,
    val argument: ReadResult
) {

    // Passes the result to the callback.
    suspend operator fun invoke() {
        action.onResult(argument)
    }
}
