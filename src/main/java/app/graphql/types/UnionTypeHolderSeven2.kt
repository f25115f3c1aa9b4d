/*
 * Hands out UnionOfTwoTypesC.schemaType as a UnionType; the constructor ignores its marker.
 */
package app.graphql.types

import com.apollographql.apollo3.api.UnionType

class UnionTypeHolderSeven2 private constructor() {
    constructor(marker: Any?) : this()

    fun getType(): UnionType = UnionOfTwoTypesC.schemaType
}
