/*
 * Exposes ObjectTypeHolder42's ObjectType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolder302 {
    val objectType: ObjectType
        get() = ObjectTypeHolder42.type
}
