/*
 * Exposes ObjectTypeHolder182's ObjectType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ObjectTypeHolder11 {
    val objectType: ObjectType
        get() = ObjectTypeHolder182.type
}
