/*
 * Returns ObjectTypeWithThreeInterfaces.schemaType on each read; the marker argument is ignored.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

public class ObjectTypeHolderFive2() {
    constructor(marker: Any?) : this()

  public val type: ObjectType
    get() = ObjectTypeWithThreeInterfaces.schemaType
}
