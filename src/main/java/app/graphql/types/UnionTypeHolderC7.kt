/*
 * Forwards the union type from UnionTypeHolderD7 on each access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.UnionType

object UnionTypeHolderC7 {

  val type: UnionType
    get() = UnionTypeHolderD7.type
}
