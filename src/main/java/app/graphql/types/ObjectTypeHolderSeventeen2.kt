/*
 * Hands out the ObjectType held in ObjectTypeDefsEpsilon.type; the constructor ignores its marker.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class ObjectTypeHolderSeventeen2 private constructor() {
    constructor(marker: Any?) : this()

    fun getType(): ObjectType = ObjectTypeDefsEpsilon.type
}
