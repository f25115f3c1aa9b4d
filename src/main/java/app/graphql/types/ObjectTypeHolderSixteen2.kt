/*
 * Hands out ObjectTypeDefsAlpha.type as an ObjectType; the constructor ignores its marker.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class ObjectTypeHolderSixteen2 private constructor() {
    constructor(marker: Any?) : this()

    fun getType(): ObjectType = ObjectTypeDefsAlpha.type
}
