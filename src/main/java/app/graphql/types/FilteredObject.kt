/*
 * Holds a schema object type that is built once from a decoded name, with no key fields or
 * interfaces.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class FilteredObject {
    companion object {
        val `type`: ObjectType = ObjectType(StringDecoder.decode(""), emptyList(), emptyList())
    }
}
