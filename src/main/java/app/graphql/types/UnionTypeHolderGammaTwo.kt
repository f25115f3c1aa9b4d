/*
 * Accessor whose type getter returns UnionTypeDefsGammaTwo.type. The constructor ignores its
 * marker argument.
 */
package app.graphql.types

import com.apollographql.apollo3.api.UnionType

class UnionTypeHolderGammaTwo private constructor() {
    constructor(marker: Any?) : this()

    val `type`: UnionType
        get() = UnionTypeDefsGammaTwo.type
}
