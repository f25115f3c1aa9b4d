/*
 * Exposes ObjectTypeHolder36's ObjectType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolder24 {
    val objectType: ObjectType
        get() = ObjectTypeHolder36.type
}
