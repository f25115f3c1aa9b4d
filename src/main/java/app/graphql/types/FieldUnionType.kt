/*
 * Holds a schema union type that is built once from a decoded name and lists no member types.
 */
package app.graphql.types

import com.apollographql.apollo3.api.UnionType

class FieldUnionType {
    companion object {
        val `type`: UnionType = UnionType(StringDecoder.decode(""))
    }
}
