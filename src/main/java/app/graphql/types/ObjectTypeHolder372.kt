/*
 * Exposes ObjectTypeHolder51's ObjectType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolder372 {
    val objectType: ObjectType
        get() = ObjectTypeHolder51.type
}
