/*
 * Returns UnionOfOneType.schemaType on each read; the marker argument is ignored.
 */
package app.graphql.types

import com.apollographql.apollo3.api.UnionType

public class UnionTypeHolderFour() {
    constructor(marker: Any?) : this()

  public val type: UnionType
    get() = UnionOfOneType.schemaType
}
