/*
 * Exposes ObjectTypeHolder122's ObjectType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolder6 {
    val objectType: ObjectType
        get() = ObjectTypeHolder122.type
}
