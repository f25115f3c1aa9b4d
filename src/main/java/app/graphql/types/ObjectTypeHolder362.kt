/*
 * Exposes ObjectTypeHolder50's ObjectType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolder362 {
    val objectType: ObjectType
        get() = ObjectTypeHolder50.type
}
