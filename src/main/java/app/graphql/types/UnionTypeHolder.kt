/*
 * Exposes the union type held by UnionTypeHolder53 through getType.
 */
package app.graphql.types

import com.apollographql.apollo3.api.UnionType

object UnionTypeHolder {
  fun getType(): UnionType = UnionTypeHolder53.type
}
