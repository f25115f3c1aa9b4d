/*
 * Exposes ObjectTypeHolder45's ObjectType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolder322 {
    val objectType: ObjectType
        get() = ObjectTypeHolder45.type
}
