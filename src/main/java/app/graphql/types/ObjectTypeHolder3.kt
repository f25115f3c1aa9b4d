/*
 * Exposes ObjectTypeHolder92's ObjectType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolder3 {
    val objectType: ObjectType
        get() = ObjectTypeHolder92.type
}
