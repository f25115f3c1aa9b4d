/*
 * A wrapper instance that exposes ObjectTypeDefsPiTwo's type under the property name objectType,
 * read on each call.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class ObjectTypeHolderPiTwo private constructor() {
    constructor(marker: Any?) : this()

    val `objectType`: ObjectType
        get() = ObjectTypeDefsPiTwo.type
}
