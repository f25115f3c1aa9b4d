/*
 * The companion builds the object type once, from a decoded name, with no key fields and no
 * implemented interfaces.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

// The schema's type for the answer when a board that does not recur is asked for its entries around the player, which the leaderboard fetchers match by name.
class NonRecurringLeaderboardType {
    companion object {
        val type: ObjectType = ObjectType(StringDecoder.decode(""), emptyList(), emptyList())
    }
}
