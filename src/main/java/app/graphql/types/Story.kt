/*
 * Holds one shared Apollo ObjectType for this schema type, built once in the companion.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class Story {
    companion object {
        val `type`: ObjectType = ObjectType(StringDecoder.decode(""), emptyList(), emptyList())
    }
}
