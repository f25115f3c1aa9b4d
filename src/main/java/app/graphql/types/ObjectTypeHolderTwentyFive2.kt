/*
 * Hands out ObjectTypeDefsPi.type as an ObjectType; the constructor ignores its marker.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class ObjectTypeHolderTwentyFive2 private constructor() {
    constructor(marker: Any?) : this()

    fun getType(): ObjectType = ObjectTypeDefsPi.type
}
