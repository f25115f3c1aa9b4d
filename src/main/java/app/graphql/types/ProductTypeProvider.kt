/*
 * Exposes the ObjectType held by ObjectTypeWithReviewAndInterface, re-read on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ProductTypeProvider {
    val objectType: ObjectType get() = ObjectTypeWithReviewAndInterface.type
}
