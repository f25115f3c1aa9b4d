/*
 * A single ObjectType, built once in the companion with both lists empty.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class ArgumentObjectType {
    companion object {
        val `type`: ObjectType = ObjectType(StringDecoder.decode(""), emptyList(), emptyList())
    }
}
