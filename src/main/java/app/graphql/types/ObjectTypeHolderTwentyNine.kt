/*
 * Hands out the ObjectType held in ObjectTypeDefsUpsilon.type; the constructor ignores its marker.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class ObjectTypeHolderTwentyNine private constructor() {
    constructor(marker: Any?) : this()

    fun getType(): ObjectType = ObjectTypeDefsUpsilon.type
}
