/*
 * Returns UnionOfSixteenTypes.schemaType on each read; the marker argument is ignored.
 */
package app.graphql.types

import com.apollographql.apollo3.api.UnionType

public class UnionTypeHolderThree() {
    constructor(marker: Any?) : this()

  public val type: UnionType
    get() = UnionOfSixteenTypes.schemaType
}
