/*
 * Hands out UnionTypeDefsAlpha.type as a UnionType; the constructor ignores its marker.
 */
package app.graphql.types

import com.apollographql.apollo3.api.UnionType

class UnionTypeHolderTwentyOne private constructor() {
    constructor(marker: Any?) : this()

    fun getType(): UnionType = UnionTypeDefsAlpha.type
}
