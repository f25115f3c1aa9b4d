/*
 * Exposes UnionTypeTwoMembersThird.schemaType, a UnionType, through an ignored-marker constructor.
 */
package app.graphql.types

import com.apollographql.apollo3.api.UnionType

class ResultUnionType private constructor() {
    constructor(marker: Any?) : this()

  val type: UnionType
    get() = UnionTypeTwoMembersThird.schemaType
}
