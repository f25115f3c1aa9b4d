/*
 * Exposes the ObjectType held by ObjectTypeBareNinth, re-read on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object AuthorTypeProvider {
    val objectType: ObjectType get() = ObjectTypeBareNinth.type
}
