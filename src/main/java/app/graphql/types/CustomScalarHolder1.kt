/*
 * Exposes CustomScalarHolder8's CustomScalarType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.CustomScalarType

object CustomScalarHolder1 {
    val customScalarType: CustomScalarType
        get() = CustomScalarHolder8.type
}
