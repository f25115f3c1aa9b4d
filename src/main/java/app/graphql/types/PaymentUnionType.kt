/*
 * Exposes an Apollo union type by returning UnionTypeTwoMembersSecond.schemaType on each read.
 */
package app.graphql.types

import com.apollographql.apollo3.api.UnionType

class PaymentUnionType private constructor() {
    constructor(marker: Any?) : this()

    val `type`: UnionType
        get() = UnionTypeTwoMembersSecond.schemaType
}
