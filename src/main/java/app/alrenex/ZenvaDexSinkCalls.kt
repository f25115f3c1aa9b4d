package app.alrenex

import com.netflix.cl.model.game.ZenvaDexReadType
import com.netflix.cl.model.game.ZenvaDexWriteType

/** Logs the answer [data] (its status) to a read request of [key]. */
fun ZenvaDexSink.readZenvaDexKeyed(type: ZenvaDexReadType, tag: String?, key: String?, data: String, value: String? = null) =
    ZenvaDexRequests.readZenvaDexKeyed(this, type, tag, key, data, value, 0, null)

/** Logs the answer [data] (its status) to a write request of [tag]. */
fun ZenvaDexSink.writeZenvaDexKeyed(type: ZenvaDexWriteType, tag: String?, key: String?, data: String, value: String? = null) =
    ZenvaDexRequests.writeZenvaDexKeyed(this, type, tag, key, data, value, 0, null)
