/*
 * Forwards the union type from UnionTypeHolderB8 on each access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.UnionType

object UnionTypeHolderA8 {

  val type: UnionType
    get() = UnionTypeHolderB8.type
}
