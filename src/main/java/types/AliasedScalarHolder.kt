/*
 * The companion builds one Apollo CustomScalarType, whose schema name and class name both come
 * from StringDecoder.decode.
 */
package types

import com.apollographql.apollo3.api.CustomScalarType
import app.graphql.types.StringDecoder

class AliasedScalarHolder {
    companion object {
        val `type`: CustomScalarType = CustomScalarType(StringDecoder.decode(""), StringDecoder.decode(""))
    }
}
