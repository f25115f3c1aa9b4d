/*
 * Exposes ObjectTypeHolder102's ObjectType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolder4 {
    val objectType: ObjectType
        get() = ObjectTypeHolder102.type
}
