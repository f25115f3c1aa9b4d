/*
 * Exposes ObjectTypeHolder142's ObjectType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolder8 {
    val objectType: ObjectType
        get() = ObjectTypeHolder142.type
}
