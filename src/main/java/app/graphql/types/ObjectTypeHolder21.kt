/*
 * Exposes ObjectTypeHolder30's ObjectType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolder21 {
    val objectType: ObjectType
        get() = ObjectTypeHolder30.type
}
