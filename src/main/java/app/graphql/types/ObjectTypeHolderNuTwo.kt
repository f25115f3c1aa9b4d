/*
 * A wrapper instance that returns ObjectTypeDefsNuTwo's object type, read afresh on each getter
 * call.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class ObjectTypeHolderNuTwo private constructor() {
    constructor(marker: Any?) : this()

    val `type`: ObjectType
        get() = ObjectTypeDefsNuTwo.type
}
