/*
 * Exposes CustomScalarHolder35's CustomScalarType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.CustomScalarType

object CustomScalarHolder3 {
    val customScalarType: CustomScalarType
        get() = CustomScalarHolder35.type
}
