/*
 * Runs exactly one statement, the insert of entry through the given DAO, and any exception from
 * that insert passes on to the caller.
 */
package zenvadex.queue

import com.netflix.nfgsdk.internal.zenvadex.queue.db.RequestEntry

/** Body of [RequestDao.runInTransaction], run by the DAO inside a transaction. */
object RequestTransactions {
    @JvmStatic
    suspend fun run(dao: RequestDao, entry: RequestEntry) {
        dao.insert(entry)
    }
}
