/*
 * Exposes ObjectTypeHolder52's ObjectType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolder38 {
    val objectType: ObjectType
        get() = ObjectTypeHolder52.type
}
