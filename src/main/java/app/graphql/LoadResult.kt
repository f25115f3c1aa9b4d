package app.graphql

import app.zenvadex.SyncStatus
import util.ItemJoiner

class LoadResult(val status: SyncStatus, val items: List<Any?>) {
    override fun toString(): String = ItemJoiner.join(
        StringBuilder(toStringPrefix)
            .append(status)
            .append(itemsSeparator),
        items,
        ')'
    )

    override fun equals(other: Any?) = if (this === other) true else other is LoadResult
            && status == other.status
            && items == other.items

    override fun hashCode() = 31 * status.hashCode() + items.hashCode()
    companion object {
        private val itemsSeparator = ListLoader.decryptString("")
        private val toStringPrefix = ListLoader.decryptString("")
    }
}
