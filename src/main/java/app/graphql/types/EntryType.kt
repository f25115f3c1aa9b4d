/*
 * One ObjectType is built once in the companion with empty lists and shared by every reader.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

// The schema's type for a player's entry on a board, which the leaderboard fetchers match by name.
class EntryType {
    companion object {
        val type: ObjectType = ObjectType(StringDecoder.decode(""), emptyList(), emptyList())
    }
}
