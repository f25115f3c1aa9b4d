/*
 * Hands out ObjectTypeDefsXi.type as an ObjectType; the constructor ignores its marker.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class ObjectTypeHolderSix3 private constructor() {
    constructor(marker: Any?) : this()

    fun getType(): ObjectType = ObjectTypeDefsXi.type
}
