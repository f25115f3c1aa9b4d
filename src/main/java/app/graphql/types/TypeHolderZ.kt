/*
 * Accessor whose type getter returns ScalarTypeHolderA2.type. The constructor ignores its marker
 * argument.
 */
package app.graphql.types

import com.apollographql.apollo3.api.CustomScalarType

class TypeHolderZ private constructor() {
    constructor(marker: Any?) : this()

    val `type`: CustomScalarType
        get() = ScalarTypeHolderA2.type
}
