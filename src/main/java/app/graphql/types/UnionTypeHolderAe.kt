/*
 * Forwards the union type from UnionTypeHolderBe on each access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.UnionType

object UnionTypeHolderAe {

  val type: UnionType
    get() = UnionTypeHolderBe.type
}
