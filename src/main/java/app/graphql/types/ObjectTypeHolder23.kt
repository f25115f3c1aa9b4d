/*
 * Exposes ObjectTypeHolder34's ObjectType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolder23 {
    val objectType: ObjectType
        get() = ObjectTypeHolder34.type
}
