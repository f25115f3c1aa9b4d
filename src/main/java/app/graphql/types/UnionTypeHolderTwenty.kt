/*
 * Hands out UnionTypeDefsDelta.type as a UnionType; the constructor ignores its marker.
 */
package app.graphql.types

import com.apollographql.apollo3.api.UnionType

class UnionTypeHolderTwenty private constructor() {
    constructor(marker: Any?) : this()

    fun getType(): UnionType = UnionTypeDefsDelta.type
}
