/*
 * Exposes CustomScalarHolder33's CustomScalarType, re-read from it on every access.
 */
package app.graphql.types

import com.apollographql.apollo3.api.CustomScalarType

object CustomScalarHolder2 {
    val customScalarType: CustomScalarType
        get() = CustomScalarHolder33.type
}
