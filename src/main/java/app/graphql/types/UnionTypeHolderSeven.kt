/*
 * Exposes the union type held by UnionOfPhotoVideoArticleStory through getType.
 */
package app.graphql.types

import com.apollographql.apollo3.api.UnionType

object UnionTypeHolderSeven {
  fun getType(): UnionType = UnionOfPhotoVideoArticleStory.type
}
