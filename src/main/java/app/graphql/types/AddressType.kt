/*
 * Wraps an Apollo object type, reading ObjectTypeThreeInterfaces.schemaType afresh on each access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

class AddressType private constructor() {
    constructor(marker: Any?) : this()

    val `type`: ObjectType
        get() = ObjectTypeThreeInterfaces.schemaType
}
