/*
 * Exposes ObjectTypeHolder27's ObjectType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolder18 {
    val objectType: ObjectType
        get() = ObjectTypeHolder27.type
}
