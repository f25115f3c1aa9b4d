/*
 * Exposes ObjectTypeHolder29's ObjectType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolder20 {
    val objectType: ObjectType
        get() = ObjectTypeHolder29.type
}
