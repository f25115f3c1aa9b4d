/*
 * Holds one queued request as a value. Two instances are equal when queue name, payload, tag and
 * priority all match, and hashCode mixes the same four fields, so equal requests hash alike in
 * sets and maps. toString joins the fields with separators that the companion resolves once.
 */
package zenvadex.queue

class PendingRequest(
    val queueName: String,
    val priority: Int,
    val payload: String,
    val tag: String
) {
    override fun hashCode(): Int {
        var result = queueName.hashCode()
        result = 31 * result + payload.hashCode()
        result = 31 * result + tag.hashCode()
        // Each step multiplies the running hash by 31 before adding the next field, so swapping
        // two field values usually changes the result.
        result = 31 * result + priority.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PendingRequest) return false

        if (queueName != other.queueName) return false
        if (payload != other.payload) return false
        if (tag != other.tag) return false
        if (priority != other.priority) return false

        return true
    }

    override fun toString(): String {
        return prefix + queueName + sepAfterQueueName + payload + sepAfterPayload + tag + sepAfterTag + priority + ')'
    }
    private companion object{
        val sepAfterQueueName: String = StringResolver.decode("")

        val prefix: String = StringResolver.decode("")

        val sepAfterPayload: String = StringResolver.decode("")

        val sepAfterTag: String = StringResolver.decode("")
    }
}
