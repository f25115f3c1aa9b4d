/*
 * Exposes an Apollo interface type by returning InterfaceTypeBase.schemaType on every read.
 */
package app.graphql.types

import com.apollographql.apollo3.api.InterfaceType

class EntityInterfaceType private constructor() {
    constructor(marker: Any?) : this()

    val `type`: InterfaceType
        get() = InterfaceTypeBase.schemaType
}
