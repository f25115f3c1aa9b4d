/*
 * Exposes the ObjectType held by ObjectTypeBareThirteenth, re-read on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object BannerTypeProvider {
    val objectType: ObjectType get() = ObjectTypeBareThirteenth.type
}
