/*
 * Holds one shared Apollo ObjectType, created once when the companion loads and built with two
 * empty lists.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

// The schema's type for the answer when the board's version is not found, which the leaderboard fetchers match by name.
class VersionNotFoundType {
    companion object {
        val type: ObjectType = ObjectType(StringDecoder.decode(""), emptyList(), emptyList())
    }
}
