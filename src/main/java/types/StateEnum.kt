/*
 * Holds one shared Apollo enum type, named via StringDecoder, that lists no values.
 */
package types

import com.apollographql.apollo3.api.EnumType
import app.graphql.types.StringDecoder

class StateEnum {
    companion object {
        val `type`: EnumType = EnumType(StringDecoder.decode(""), emptyList())
    }
}
