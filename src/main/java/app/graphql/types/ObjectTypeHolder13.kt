/*
 * Exposes ObjectTypeHolder212's ObjectType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolder13 {
    val objectType: ObjectType
        get() = ObjectTypeHolder212.type
}
