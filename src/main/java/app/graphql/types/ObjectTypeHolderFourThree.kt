/*
 * Hands out ObjectTypeDefsChi.type as an ObjectType; the constructor ignores its marker.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class ObjectTypeHolderFourThree private constructor() {
    constructor(marker: Any?) : this()

    fun getType(): ObjectType = ObjectTypeDefsChi.type
}
