/*
 * A wrapper instance that returns ObjectTypeDefsZetaTwo's object type, read afresh on each getter
 * call.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class ObjectTypeHolderZetaTwo private constructor() {
    constructor(marker: Any?) : this()

    val `type`: ObjectType
        get() = ObjectTypeDefsZetaTwo.type
}
