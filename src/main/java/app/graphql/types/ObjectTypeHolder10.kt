/*
 * Exposes ObjectTypeHolder172's ObjectType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolder10 {
    val objectType: ObjectType
        get() = ObjectTypeHolder172.type
}
