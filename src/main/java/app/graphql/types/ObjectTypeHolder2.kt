/*
 * Exposes ObjectTypeHolder72's ObjectType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolder2 {
    val objectType: ObjectType
        get() = ObjectTypeHolder72.type
}
