/*
 * A wrapper instance that returns ObjectTypeHolderA5's object type, read afresh on each getter
 * call.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class ObjectTypeHolderZ4 private constructor() {
    constructor(marker: Any?) : this()

    val `type`: ObjectType
        get() = ObjectTypeHolderA5.type
}
