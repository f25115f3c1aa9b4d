/*
 * A wrapper instance that exposes ObjectTypeHolderAn's type under the property name objectType,
 * read on each call.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class ObjectTypeHolderZm private constructor() {
    constructor(marker: Any?) : this()

    val `objectType`: ObjectType
        get() = ObjectTypeHolderAn.type
}
