/*
 * Exposes the ObjectType held by Category, re-read on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

object ArticleTypeProvider {
    val objectType: ObjectType get() = Category.type
}
