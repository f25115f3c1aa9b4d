/*
 * Returns ObjectTypeWithListK.schemaType on each read; the marker argument is ignored.
 */
package app.graphql.types

import com.apollographql.apollo3.api.ObjectType

public class ObjectTypeHolderNineteen() {
    constructor(marker: Any?) : this()

  public val type: ObjectType
    get() = ObjectTypeWithListK.schemaType
}
