/*
 * Models one stored stat row with its key, group, player id, two timestamps, a mutable version and
 * a long value. Equality and hash cover all seven fields. toString joins them in declaration order
 * between a prefix and a suffix taken from StringDecoder.decode. The alias properties expose key,
 * playerId, group and version under other names.
 */
package com.netflix.games.progression.stats.db

data class Stat(
    val key: String,
    val group: String,
    val playerId: String,
    val createdAt: Long,
    val updatedAt: Long,
    var version: Int,
    val value: Long
) {

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + group.hashCode()
        result = 31 * result + playerId.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + updatedAt.hashCode()
        // version is a var and feeds the hash, so changing it on a Stat held in a HashSet, or used
        // as a HashMap key, leaves the entry filed under its old hash and lookups miss it.
        result = 31 * result + version
        result = 31 * result + value.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Stat) return false

        if (key != other.key) return false
        if (group != other.group) return false
        if (playerId != other.playerId) return false
        if (createdAt != other.createdAt) return false
        if (updatedAt != other.updatedAt) return false
        if (version != other.version) return false
        if (value != other.value) return false

        return true
    }

    override fun toString(): String = buildString {
        append(toStringPrefix)
        append(key)
        append(toStringSeparator)
        append(group)
        append(toStringSeparator)
        append(playerId)
        append(toStringSeparator)
        append(createdAt)
        append(toStringSeparator)
        append(updatedAt)
        append(toStringSeparator)
        append(version)
        append(toStringSeparator)
        append(value)
        append(toStringSuffix)
    }

    // The row's fields under the names the stats submitter reads them by.
    val id: String
        get() = key
    /**
     * name returns playerId and profileGuid returns group, so callers reading these aliases get
     * those fields rather than any separate value.
     */
    val name: String
        get() = playerId
    val profileGuid: String
        get() = group
    val retryCount: Int
        get() = version

    companion object {
        private val toStringPrefix = StringDecoder.decode("")
        private val toStringSuffix = StringDecoder.decode("")
        private val toStringSeparator = StringDecoder.decode("")
    }
}
