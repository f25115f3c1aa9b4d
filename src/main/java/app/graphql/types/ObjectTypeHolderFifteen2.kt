/*
 * Hands out the ObjectType held in ObjectTypeWithListO.schemaType; the constructor ignores its
 * marker.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class ObjectTypeHolderFifteen2 private constructor() {
    constructor(marker: Any?) : this()

    fun getType(): ObjectType = ObjectTypeWithListO.schemaType
}
