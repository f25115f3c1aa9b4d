/*
 * Exposes ObjectTypeHolder40's ObjectType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolder282 {
    val objectType: ObjectType
        get() = ObjectTypeHolder40.type
}
