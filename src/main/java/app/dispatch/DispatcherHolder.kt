/*
 * Forwards both isDispatchNeeded and dispatch to Dispatchers.IO, so code run on this object runs
 * on IO threads; DEFAULT is a static field for Java callers.
 */
package app.dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * The dispatcher a GraphQL call runs on: itself for I/O work, [DEFAULT] for work that computes.
 */
object DispatcherHolder : CoroutineDispatcher() {
    @JvmField
    val DEFAULT: CoroutineDispatcher = Dispatchers.Default

    override fun isDispatchNeeded(context: CoroutineContext): Boolean = Dispatchers.IO.isDispatchNeeded(context)

    override fun dispatch(context: CoroutineContext, block: Runnable) = Dispatchers.IO.dispatch(context, block)
}
