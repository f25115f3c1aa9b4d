/*
 * Exposes ObjectTypeHolder39's ObjectType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolder272 {
    val objectType: ObjectType
        get() = ObjectTypeHolder39.type
}
