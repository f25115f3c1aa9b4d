/*
 * A singleton that builds the object type once, on first use, and returns that same instance from
 * objectType().
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

// The schema's root query type, which the operations' root fields name.
object ObjectTypeHolderQuery {
    private val type: ObjectType = ObjectType(StringDecoder.decode(""), emptyList(), emptyList())

    fun objectType(): ObjectType = type
}
