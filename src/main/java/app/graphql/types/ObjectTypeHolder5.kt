/*
 * Exposes ObjectTypeHolder112's ObjectType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolder5 {
    val objectType: ObjectType
        get() = ObjectTypeHolder112.type
}
