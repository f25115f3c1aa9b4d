/*
 * Holds a schema object type, built once from a decoded name, under the companion property
 * objectType.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class ObjectTypeUnionMember {
    companion object {
        val `objectType`: ObjectType = ObjectType(StringDecoder.decode(""), emptyList(), emptyList())
    }
}
