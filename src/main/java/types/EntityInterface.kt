/*
 * Holds one shared Apollo interface type, named via StringDecoder, with no key fields or parent
 * interfaces.
 */
package types

import com.apollographql.apollo3.api.InterfaceType
import app.graphql.types.StringDecoder

class EntityInterface {
    companion object {
        val `type`: InterfaceType = InterfaceType(StringDecoder.decode(""), emptyList(), emptyList())
    }
}
