/*
 * The companion keeps one CustomScalarType, built once from a schema name and a class name.
 */
package app.graphql.types

import com.apollographql.apollo3.api.CustomScalarType

class EntryScalarHolder {
    companion object {
        val `type`: CustomScalarType = CustomScalarType(StringDecoder.decode(""), StringDecoder.decode(""))
    }
}
