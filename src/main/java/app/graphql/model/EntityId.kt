/*
 * Wraps one non-null id string as a value type: equality and hash depend only on id. toString
 * joins a decoded prefix, the id and a closing parenthesis through StringDecoder.appendChar.
 */
package app.graphql.model

import app.core.StringDecoder

class EntityId(
    val id: String
) {
    companion object {
        private lateinit var prefix: String
        private lateinit var idNullMessage: String
        init {
            // Assigns both lateinit labels before toString can read them.
            initStrings(false)
        }
        // Decodes the class's string fields; with again set it decodes them once more first.
        fun initStrings(again: Boolean) {
            if (again) initStrings(false)
            this.idNullMessage = DetailAdapter.decode("")
            this.prefix = DetailAdapter.decode("")
        }
    }

    override fun toString() = StringDecoder.appendChar(StringBuilder(prefix), id, ')').toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EntityId) return false
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
