/*
 * Exposes ObjectTypeHolder252's ObjectType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolder16 {
    val objectType: ObjectType
        get() = ObjectTypeHolder252.type
}
