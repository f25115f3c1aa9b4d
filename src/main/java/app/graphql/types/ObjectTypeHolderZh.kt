/*
 * A wrapper instance that exposes ObjectTypeHolderAi's type under the property name objectType,
 * read on each call.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class ObjectTypeHolderZh private constructor() {
    constructor(marker: Any?) : this()

    val `objectType`: ObjectType
        get() = ObjectTypeHolderAi.type
}
