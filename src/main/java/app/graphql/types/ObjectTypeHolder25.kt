/*
 * Exposes ObjectTypeHolder37's ObjectType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolder25 {
    val objectType: ObjectType
        get() = ObjectTypeHolder37.type
}
