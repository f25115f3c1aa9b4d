/*
 * Wraps an Apollo object type, delegating each read to ObjectTypeWithFourMixedInterfaces.type.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class PriceType private constructor() {
    constructor(marker: Any?) : this()

    val `type`: ObjectType
        get() = ObjectTypeWithFourMixedInterfaces.type
}
