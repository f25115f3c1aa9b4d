/*
 * Holds one shared Apollo custom scalar whose schema name and mapped class name both come from
 * StringDecoder.
 */
package types

import com.apollographql.apollo3.api.CustomScalarType
import app.graphql.types.StringDecoder

class IdScalar {
    companion object {
        val `type`: CustomScalarType = CustomScalarType(StringDecoder.decode(""), StringDecoder.decode(""))
    }
}
