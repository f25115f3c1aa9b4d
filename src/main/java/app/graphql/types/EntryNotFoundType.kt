/*
 * The single ObjectType instance is built once, on first companion access, with both of its lists
 * empty.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

// The schema's type for the answer when the player has no entry on a board, which the leaderboard fetchers match by name.
class EntryNotFoundType {
    companion object {
        val type: ObjectType = ObjectType(StringDecoder.decode(""), emptyList(), emptyList())
    }
}
