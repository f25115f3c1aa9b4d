/*
 * Holds one shared Apollo ObjectType, created once when the companion loads and built with two
 * empty lists.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

// The schema's unavailable result of the handle status query, whose name the status result's typename is matched against.
class UnavailableResultType {
    companion object {
        val type: ObjectType = ObjectType(StringDecoder.decode(""), emptyList(), emptyList())
    }
}
