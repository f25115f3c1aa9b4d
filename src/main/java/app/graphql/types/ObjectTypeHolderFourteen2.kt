/*
 * Hands out the ObjectType held in ObjectTypeWithListN.schemaType; the constructor ignores its
 * marker.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class ObjectTypeHolderFourteen2 private constructor() {
    constructor(marker: Any?) : this()

    fun getType(): ObjectType = ObjectTypeWithListN.schemaType
}
