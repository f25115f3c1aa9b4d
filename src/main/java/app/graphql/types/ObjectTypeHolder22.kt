/*
 * Exposes ObjectTypeHolder323's ObjectType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolder22 {
    val objectType: ObjectType
        get() = ObjectTypeHolder323.type
}
