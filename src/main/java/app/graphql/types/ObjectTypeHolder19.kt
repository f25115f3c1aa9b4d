/*
 * Exposes ObjectTypeHolder28's ObjectType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolder19 {
    val objectType: ObjectType
        get() = ObjectTypeHolder28.type
}
