/*
 * Takes the instance lock in every method, so all threads work on one consistent map, and the
 * LinkedHashMap keeps keys in first-write order for snapshot.
 */
package zenvadex.queue

/**
 * What queued requests carry besides their row: each request's callback, under the request's blob key,
 * held in memory until the request is carried out.
 */
class BlobStore {
    private val blobs = LinkedHashMap<String, Any?>()

    @Synchronized
    fun write(key: String, payload: Any?) {
        // Writing to a key that already exists replaces its payload and keeps the key's place in
        // the order.
        blobs[key] = payload
    }

    @Synchronized
    fun load(key: String): Any? = blobs[key]

    @Synchronized
    fun remove(key: String) {
        blobs.remove(key)
    }

    @Synchronized
    fun count(): Int = blobs.size

    /** The keys held, for diagnostics. */
    @Synchronized
    fun snapshot(): List<String> = blobs.keys.toList()
}
