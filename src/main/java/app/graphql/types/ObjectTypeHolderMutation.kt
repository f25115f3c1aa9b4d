/*
 * A singleton that builds the object type once, when it is first used, and hands out that same
 * instance only through objectType().
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

// The schema's root mutation type, which the mutations' root fields name.
object ObjectTypeHolderMutation {
    private val type: ObjectType = ObjectType(StringDecoder.decode(""), emptyList(), emptyList())

    fun objectType(): ObjectType = type
}
