/*
 * Hands out PlainObjectTypeL.schemaType as an ObjectType; the constructor ignores its marker.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class ObjectTypeHolderEight3 private constructor() {
    constructor(marker: Any?) : this()

    fun getType(): ObjectType = PlainObjectTypeL.schemaType
}
