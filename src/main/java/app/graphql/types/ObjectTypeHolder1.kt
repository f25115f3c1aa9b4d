/*
 * Exposes ObjectTypeHolder32's ObjectType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolder1 {
    val objectType: ObjectType
        get() = ObjectTypeHolder32.type
}
