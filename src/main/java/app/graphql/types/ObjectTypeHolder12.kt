/*
 * Exposes ObjectTypeHolder202's ObjectType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolder12 {
    val objectType: ObjectType
        get() = ObjectTypeHolder202.type
}
