/*
 * Accessor whose type getter returns UnionTypeHolderA6.type. The constructor ignores its marker
 * argument.
 */
package app.graphql.types

import com.apollographql.apollo3.api.UnionType

class UnionTypeHolderZ5 private constructor() {
    constructor(marker: Any?) : this()

    val `type`: UnionType
        get() = UnionTypeHolderA6.type
}
