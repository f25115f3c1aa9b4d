/*
 * Hands out UnionTypeDefsGamma.type as a UnionType; the constructor ignores its marker.
 */
package app.graphql.types

import com.apollographql.apollo3.api.UnionType

class UnionTypeHolderNineteen private constructor() {
    constructor(marker: Any?) : this()

    fun getType(): UnionType = UnionTypeDefsGamma.type
}
