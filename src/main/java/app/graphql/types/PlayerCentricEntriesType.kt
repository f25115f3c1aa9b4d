/*
 * The companion builds this object type once, from a decoded name, with no key fields and no
 * implemented interfaces.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

// The schema's type for the entries around the player on a board, which the leaderboard fetchers match by name.
class PlayerCentricEntriesType {
    companion object {
        val type: ObjectType = ObjectType(StringDecoder.decode(""), emptyList(), emptyList())
    }
}
