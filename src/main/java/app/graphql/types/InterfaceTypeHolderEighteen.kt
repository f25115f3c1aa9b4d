/*
 * Hands out the InterfaceType held in InterfaceTypeDefsAlpha.type; the constructor ignores its
 * marker.
 */
package app.graphql.types

import com.apollographql.apollo3.api.InterfaceType

class InterfaceTypeHolderEighteen private constructor() {
    constructor(marker: Any?) : this()

    fun getType(): InterfaceType = InterfaceTypeDefsAlpha.type
}
