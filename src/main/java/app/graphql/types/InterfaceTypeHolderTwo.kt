/*
 * Returns PlainInterfaceTypeB.schemaType on every read; the marker constructor discards its
 * argument.
 */
package app.graphql.types

import com.apollographql.apollo3.api.InterfaceType

public class InterfaceTypeHolderTwo() {
    constructor(marker: Any?) : this()

  public val type: InterfaceType
    get() = PlainInterfaceTypeB.schemaType
}
