/*
 * Exposes the ObjectType held by ObjectTypeWithReviewAndInterfaceAlt, re-read on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object CartTypeProvider {
    val objectType: ObjectType get() = ObjectTypeWithReviewAndInterfaceAlt.type
}
