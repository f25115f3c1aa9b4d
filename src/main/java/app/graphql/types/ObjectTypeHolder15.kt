/*
 * Exposes ObjectTypeHolder242's ObjectType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolder15 {
    val objectType: ObjectType
        get() = ObjectTypeHolder242.type
}
