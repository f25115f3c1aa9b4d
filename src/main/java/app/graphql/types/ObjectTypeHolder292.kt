/*
 * Exposes ObjectTypeHolder41's ObjectType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolder292 {
    val objectType: ObjectType
        get() = ObjectTypeHolder41.type
}
