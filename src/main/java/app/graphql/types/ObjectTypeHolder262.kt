/*
 * Exposes ObjectTypeHolder382's ObjectType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolder262 {
    val objectType: ObjectType
        get() = ObjectTypeHolder382.type
}
