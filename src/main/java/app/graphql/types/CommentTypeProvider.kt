/*
 * Exposes the ObjectType held by StringDecoder2, re-read on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object CommentTypeProvider {
    val objectType: ObjectType get() = StringDecoder2.type
}
