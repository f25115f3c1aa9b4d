/*
 * Exposes ObjectTypeHolder48's ObjectType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolder342 {
    val objectType: ObjectType
        get() = ObjectTypeHolder48.type
}
