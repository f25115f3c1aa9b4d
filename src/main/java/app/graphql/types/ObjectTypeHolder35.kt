/*
 * Exposes ObjectTypeHolder49's ObjectType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolder35 {
    val objectType: ObjectType
        get() = ObjectTypeHolder49.type
}
