/*
 * The companion holds one Apollo ObjectType, named by StringDecoder.decode, with no key fields and
 * no interfaces.
 */
package types

import com.apollographql.apollo3.api.ObjectType
import app.graphql.types.StringDecoder

class ContainerType {
    companion object {
        val `type`: ObjectType = ObjectType(StringDecoder.decode(""), emptyList(), emptyList())
    }
}
