/*
 * Exposes ObjectTypeHolder132's ObjectType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolder7 {
    val objectType: ObjectType
        get() = ObjectTypeHolder132.type
}
