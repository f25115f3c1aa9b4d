/*
 * Hands out the ObjectType held in ObjectTypeDefsSigma.type; the constructor ignores its marker.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class ObjectTypeHolderTwentySeven private constructor() {
    constructor(marker: Any?) : this()

    fun getType(): ObjectType = ObjectTypeDefsSigma.type
}
