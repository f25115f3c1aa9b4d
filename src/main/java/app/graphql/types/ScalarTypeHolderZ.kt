package app.graphql.types

import com.apollographql.apollo3.api.CustomScalarType

/**
 * A wrapper instance that returns ScalarTypeHolderA1's custom scalar type, read afresh on each
 * getter call.
 */
class ScalarTypeHolderZ private constructor() {
    constructor(marker: Any?) : this()

    val `type`: CustomScalarType
        get() = ScalarTypeHolderA1.type
}
