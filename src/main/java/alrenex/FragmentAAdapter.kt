/*
 * Wraps one slot-id listing. The loader fetches the list for the request key, and the result keeps
 * the loader's status with each item turned into text.
 */
package alrenex

import android.content.Context
import app.alrenex.ZenvaDexSink
import app.graphql.ListLoader
import app.zenvadex.GetIdsResult
import com.netflix.mediaclient.service.user.UserAgent
import zenvadex.ZenvaDexStore

/**
 * Lists the ids of the slots of [gameId] stored on the server, as request [slotKey]; the status is the
 * listing's. [store], [gameId] and [slotKey] are what the store-lookup lambda reads.
 */
internal class FragmentAAdapter(
    @JvmField val gameId: String,
    private val userAgent: UserAgent,
    private val context: Context,
    @JvmField val store: ZenvaDexStore,
    private val sink: ZenvaDexSink,
    @JvmField val slotKey: String,
) {
    suspend fun call(): GetIdsResult {
        val loaded = ListLoader(userAgent, slotKey, sink).fetchList()
        // Items become strings through toString, so an empty list gives an empty id list that
        // still carries the loader's status.
        return GetIdsResult(loaded.items.map { it.toString() }, loaded.status)
    }
}
