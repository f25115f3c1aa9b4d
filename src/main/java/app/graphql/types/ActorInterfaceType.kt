/*
 * Exposes an Apollo interface type by returning InterfaceTypeSecond.schemaType on every read.
 */
package app.graphql.types

import com.apollographql.apollo3.api.InterfaceType

class ActorInterfaceType private constructor() {
    constructor(marker: Any?) : this()

    val `type`: InterfaceType
        get() = InterfaceTypeSecond.schemaType
}
