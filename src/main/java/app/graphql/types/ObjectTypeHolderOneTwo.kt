/*
 * Hands out ObjectTypeDefsGamma.type as an ObjectType; the constructor ignores its marker.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class ObjectTypeHolderOneTwo private constructor() {
    constructor(marker: Any?) : this()

    fun getType(): ObjectType = ObjectTypeDefsGamma.type
}
