/*
 * Exposes ObjectTypeHolder162's ObjectType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolder9 {
    val objectType: ObjectType
        get() = ObjectTypeHolder162.type
}
