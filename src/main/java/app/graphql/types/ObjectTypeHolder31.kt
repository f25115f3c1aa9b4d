/*
 * Exposes ObjectTypeHolder43's ObjectType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolder31 {
    val objectType: ObjectType
        get() = ObjectTypeHolder43.type
}
