/*
 * Exposes ObjectTypeHolder232's ObjectType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolder14 {
    val objectType: ObjectType
        get() = ObjectTypeHolder232.type
}
