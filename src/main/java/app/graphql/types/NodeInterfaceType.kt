/*
 * Exposes an Apollo interface type by returning InterfaceBareSeventh.type on every read.
 */
package app.graphql.types

import com.apollographql.apollo3.api.InterfaceType

class NodeInterfaceType private constructor() {
    constructor(marker: Any?) : this()

    val `type`: InterfaceType
        get() = InterfaceBareSeventh.type
}
