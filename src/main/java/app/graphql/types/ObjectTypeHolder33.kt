/*
 * Exposes ObjectTypeHolder47's ObjectType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolder33 {
    val objectType: ObjectType
        get() = ObjectTypeHolder47.type
}
