/*
 * Hands out the ObjectType held in ObjectTypeDefsIota.type; the constructor ignores its marker.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class ObjectTypeHolderTwentyThree2 private constructor() {
    constructor(marker: Any?) : this()

    fun getType(): ObjectType = ObjectTypeDefsIota.type
}
