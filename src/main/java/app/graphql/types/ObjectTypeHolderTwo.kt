/*
 * Returns ObjectTypeWithTwoInterfacesB.schemaType on each read; the marker argument is ignored.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

public class ObjectTypeHolderTwo() {
    constructor(marker: Any?) : this()

  public val type: ObjectType
    get() = ObjectTypeWithTwoInterfacesB.schemaType
}
