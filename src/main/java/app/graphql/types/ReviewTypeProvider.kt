/*
 * Exposes the ObjectType held by ObjectTypeWithTimestampedAndReview, re-read on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ReviewTypeProvider {
    val objectType: ObjectType get() = ObjectTypeWithTimestampedAndReview.type
}
