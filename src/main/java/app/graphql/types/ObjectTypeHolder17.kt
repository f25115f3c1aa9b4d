/*
 * Exposes ObjectTypeHolder26's ObjectType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolder17 {
    val objectType: ObjectType
        get() = ObjectTypeHolder26.type
}
